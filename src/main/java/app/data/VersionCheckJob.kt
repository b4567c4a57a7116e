/*
 * Checks the installed build against a version record from Version.fetchVersion and acts on the
 * result. VersionCheckJob fetches in the caller's context, then hands the result to
 * VersionNotifier on the main dispatcher. The notifier stores the installed and fetched versions
 * in globals and, when the installed code is lower, either forces an update or shows a notice.
 */
package app.data

import android.app.Activity
import android.widget.Toast
import app.data.AppGlobals.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.priletro.assistant.App
import net.priletro.assistant.model.Version

class VersionCheckJob(
    private val activity: Activity
) {

    suspend fun run() {
        val version = Version.fetchVersion()

        withContext(Dispatchers.Main) {
            VersionNotifier(version, activity).run()
        }
    }

    class VersionNotifier(
        private val version: Version?,
        private val activity: Activity
    ) {
        fun run() {
            // A null fetch result does nothing, and the globals stay unset.
            if (version != null) {
                try {
                    val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
                    val currentVersion = packageInfo.versionCode
                    val recentVersion = version.versionCode

                    // These globals are set only when the fetch returned a version and the package
                    // info was readable.
                    App.versionName = packageInfo.versionName
                    App.versionCode = packageInfo.versionCode
                    GlobalVariable.version = version

                    // Example: installed 41, fetched 42 with isUpdateRequired gives a toast, opens
                    // the store listing and finishes the activity; with only isUpdateRecommended
                    // it shows the short toast instead.
                    if (currentVersion < recentVersion) {
                        if (version.isUpdateRequired) {
                            Toast.makeText(
                                activity.applicationContext,
                                "Please, update the app in Play Store",
                                Toast.LENGTH_LONG
                            ).show()

                            AppUtils.openStoreListing(activity)

                            activity.finish()
                        } else if (version.isUpdateRecommended) {
                            Toast.makeText(
                                activity.applicationContext,
                                "New version available: $currentVersion > $recentVersion",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } catch (e: Exception) {
                    // Any failure, such as getPackageInfo not finding the package, is recorded and
                    // swallowed.
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

        }
    }
}
