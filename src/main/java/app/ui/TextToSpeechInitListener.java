package app.ui;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import net.priletro.assistant.App;
import net.priletro.assistant.MainActivity;
import net.priletro.assistant.MainActivity$TtsInitCoroutine;

import ob.Intrinsics;

import speech.LogTags;
import speech.Logger2;

import xb.Dispatchers;

public final class TextToSpeechInitListener implements TextToSpeech.OnInitListener {
    public final MainActivity activity;

    public TextToSpeechInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInit(int i) {
        int i2 = MainActivity.CLASS_INIT;
        MainActivity mainActivity = this.activity;
        Intrinsics.e(mainActivity, "this$0");
        String str;
        // -1 is TextToSpeech.ERROR and 0 is SUCCESS. Any other status is logged as unknown.
        if (i != -1) {
            if (i == 0) {
                if (App.isDebug) {
                    Log.d("MainActivity", "TextToSpeech engine successfully started");
                }
                i9.w_2.i(androidx.lifecycle.r0_2.k(mainActivity), Dispatchers.c, new MainActivity$TtsInitCoroutine(mainActivity, null), 2);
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
        Logger2 logger = Logger2.Companion.INSTANCE;
        logger.getClass();
        if (u.f.a(4, 3) <= 0) {
            logger.config.getClass();
            Log.e(LogTags.TAG, "MainActivity - " + str);
        }
    }
}
