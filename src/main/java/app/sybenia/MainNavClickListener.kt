/*
 * On a click, casts the fragment's activity to MainActivity, sets its action button to
 * STATE_ERROR, then opens the chat.
 */
package app.sybenia

import android.view.View
import net.priletro.assistant.MainActivity
import net.priletro.assistant.ActionButtonState

class MainNavClickListener(private val fragment: SupportFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = fragment.activity as MainActivity
        activity.setState(ActionButtonState.STATE_ERROR)
        activity.openChat()
    }
}
