package app.data

import android.Manifest
import androidx.activity.result.ActivityResultCallback
import app.sybenia.SupportFragment
import net.priletro.assistant.MainActivity

/**
 * The answer to the microphone/internet permission request of the support screen. A refused
 * microphone is remembered by MainActivity, as its own request does; the steps are refreshed
 * when the screen resumes.
 */
class ResultHandler(private val fragment: SupportFragment) : ActivityResultCallback<Map<String, @JvmSuppressWildcards Boolean>> {
    override fun onActivityResult(result: Map<String, @JvmSuppressWildcards Boolean>) {
        if (result[Manifest.permission.RECORD_AUDIO] == false) {
            (fragment.activity as? MainActivity)?.permissionDenied = true
        }
    }
}
