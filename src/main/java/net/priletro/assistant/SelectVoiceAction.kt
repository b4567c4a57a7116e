/*
 * Runs as a no-argument callback that clears the selected bot, refreshes the activity's header
 * images, starts SaveVoiceToFile for the held voice on the IO dispatcher, then closes the dialog.
 */
package net.priletro.assistant

import android.speech.tts.Voice
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.ui2.SaveVoiceToFile

/**
 * Applies the chosen voice in the background and closes the dialog
 */
class SelectVoiceAction(
    val activity: MainActivity, val voiceHolder: Ref.ObjectRef<Voice>, val dialog: AlertDialog
) : Function0<Unit> {
    override fun invoke() {
        App.AppHelper.getSettings().selectBot(null)
        activity.updateHeaderImages()
        // The holder must be filled before invoke runs; an empty reference throws here, after the
        // bot selection has already been cleared.
        val voice = voiceHolder.element!!
        @Suppress("UNCHECKED_CAST")
        val saveVoice = SaveVoiceToFile(voice, null) as suspend CoroutineScope.() -> Unit
        // launch returns at once, so the dialog closes without waiting for this block.
        CoroutineScope(Dispatchers.IO).launch(block = saveVoice)
        dialog.dismiss()
    }
}
