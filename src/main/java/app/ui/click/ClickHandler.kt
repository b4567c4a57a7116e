/*
 * Handles a click according to the kind given at construction; only kind 1 does anything, and
 * other kinds are ignored. For kind 1 it builds a mailto intent to the support address, with a
 * subject formatted from the app's version name and code.
 */
package app.ui.click

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import net.priletro.assistant.App
import net.priletro.assistant.R

/**
 * Kind 1: the support screen's e-mail button, a mail to support with the app version in the
 * subject.
 */
class ClickHandler(val fragment: Fragment, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = fragment.requireActivity()
        when (kind) {
            1 -> {
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                    .putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.support_email)))
                    .putExtra(
                        Intent.EXTRA_SUBJECT,
                        activity.getString(R.string.support_email_subject, App.versionName, App.versionCode)
                    )
                // ACTION_SENDTO with mailto limits the choice to mail apps; when none is
                // installed, a toast says so instead of a crash.
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(activity, R.string.no_email_app, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
