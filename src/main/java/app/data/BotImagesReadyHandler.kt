package app.data

import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs updateImages on the main thread in the given scope once the bot images are decoded.
 */
class BotImagesReadyHandler(
    private val updateImages: () -> Unit,
    private val scope: LifecycleCoroutineScope
) : CompletionHandler {
    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            Log.e(GlobalVariable.TAG, "bot images failed to load", cause)
            return
        }
        scope.launch(Dispatchers.Main) { updateImages() }
    }
}
