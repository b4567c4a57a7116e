/*
 * Reacts to the text-to-speech engine's init callback for the main activity. On SUCCESS it
 * launches ttsInitCoroutine on the IO dispatcher in the activity's lifecycle scope. Then, if
 * auto-listen on start is enabled or a deep link is pending, it clears the pending flag and
 * triggers the action button as if it were tapped. ERROR and unknown statuses are only logged as
 * errors.
 */
package app.ui;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import net.priletro.assistant.App;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import net.priletro.assistant.MainActivity;
import net.priletro.assistant.TtsInitCoroutineKt;

import speech.LogTags;
import speech.Logger;

import kotlinx.coroutines.Dispatchers;

public final class TextToSpeechInitListener implements TextToSpeech.OnInitListener {
    public final MainActivity activity;

    public TextToSpeechInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInit(int status) {
        MainActivity mainActivity = this.activity;
        String message;
        // Any status other than ERROR and SUCCESS is logged as unknown.
        if (status != TextToSpeech.ERROR) {
            if (status == TextToSpeech.SUCCESS) {
                if (App.isDebug) {
                    Log.d("MainActivity", "TextToSpeech engine successfully started");
                }
                // The coroutine is bound to the activity's lifecycle scope and is cancelled when
                // the activity is destroyed; the code below runs without waiting for it.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> {
                            TtsInitCoroutineKt.ttsInitCoroutine(mainActivity);
                            return Unit.INSTANCE;
                        });
                if (!App.AppHelper.getSettings().getAutoListenOnStart() && !mainActivity.deepLinkPending) {
                    return;
                }
                // Once deepLinkPending is cleared, a later SUCCESS callback starts listening only
                // if auto-listen is on.
                mainActivity.deepLinkPending = false;
                mainActivity.onActionButtonClick();
                return;
            }
            message = "Unknown TextToSpeech status: " + status;
        } else {
            message = "Error while initializing TextToSpeech engine!";
        }
        Logger logger = Logger.LoggerHolder.INSTANCE;
        logger.getClass();
        if (Integer.compare(4, 3) <= 0) {
            logger.tags.getClass();
            Log.e(LogTags.TAG, "MainActivity - " + message);
        }
    }
}
