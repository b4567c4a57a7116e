package app.data

import android.Manifest
import androidx.activity.result.c_2
import androidx.fragment.app.p_2
import androidx.fragment.app.q
import kotlin.jvm.functions.Function1
import net.priletro.assistant.MainActivity

/**
 * Asks for RECORD_AUDIO and INTERNET together. It first clears MainActivity.permissionDenied so
 * this request decides it anew. Exceptions, including a failed MainActivity cast, are caught.
 */
class PermissionRequester(
        val activity: q,
        launcher: p_2
    ) : Function1<SetupStep, Unit> {

        /**
         * The type argument of this cast is unchecked, so the launcher passed in must take an
         * array of permission names.
         */
        val permissionLauncher: c_2<Array<String>> = launcher as c_2<Array<String>>

        override fun invoke(step: SetupStep) {
            try {
                if (activity.j() != null && !activity.Q().isDestroyed) {
                    var mainAct = activity.j() as MainActivity
                    mainAct.permissionDenied = false
                    permissionLauncher.a(
                        arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET)
                    )
                }
            } catch (e: Exception) {
                e7.f.a().c(e)
            }
        }
    }
