package app.ui;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import net.priletro.assistant.App;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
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
    public final void onInit(int i) {
        int i2 = MainActivity.CLASS_INIT;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        String str;
        // -1 is TextToSpeech.ERROR and 0 is SUCCESS. Any other status is logged as unknown.
        if (i != -1) {
            if (i == 0) {
                if (App.isDebug) {
                    Log.d("MainActivity", "TextToSpeech engine successfully started");
                }
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> {
                            TtsInitCoroutineKt.ttsInitCoroutine(mainActivity);
                            return Unit.INSTANCE;
                        });
                // Listening starts only with auto-listen or a pending deep link. The flag is
                // cleared first, so a deep link triggers it once.
                if (!App.AppHelper.getSettings().getAutoListenOnStart() && !mainActivity.deepLinkPending) {
                    return;
                }
                mainActivity.deepLinkPending = false;
                mainActivity.onActionButtonClick();
                return;
            }
            str = "Unknown TextToSpeech status: " + i;
        } else {
            str = "Error while initializing TextToSpeech engine!";
        }
        Logger logger = Logger.LoggerHolder.INSTANCE;
        logger.getClass();
        if (Integer.compare(4, 3) <= 0) {
            logger.tags.getClass();
            Log.e(LogTags.TAG, "MainActivity - " + str);
        }
    }
}
