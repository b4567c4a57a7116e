/*
 * Serves as a SetupStep callback that launches the system request for microphone and internet
 * permissions through a launcher registered by the fragment. Before launching it clears
 * MainActivity's permissionDenied flag. It does nothing when the fragment has no activity or its
 * activity is destroyed, and it sends any exception, including a failed MainActivity cast, to
 * Crashlytics.
 */
package app.data

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.priletro.assistant.MainActivity

class PermissionRequester(
        val fragment: Fragment,
        launcher: ActivityResultLauncher<*>
    ) : (SetupStep) -> Unit {

        /**
         * An unchecked cast to the multiple-permission form, so launch takes an array of
         * permission names.
         */
        @Suppress("UNCHECKED_CAST")
        val permissionLauncher: ActivityResultLauncher<Array<String>> = launcher as ActivityResultLauncher<Array<String>>

        override fun invoke(step: SetupStep) {
            try {
                if (fragment.activity != null && !fragment.requireActivity().isDestroyed) {
                    var mainAct = fragment.activity as MainActivity
                    mainAct.permissionDenied = false
                    permissionLauncher.launch(
                        arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET)
                    )
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
