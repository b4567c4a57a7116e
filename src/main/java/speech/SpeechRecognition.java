package speech;

import android.content.Context;

import app.ui.TextToSpeechInitListener;

public final class SpeechRecognition {
    /**
     * Nothing here assigns this field; getInstance throws until it is set elsewhere.
     */
    public static SpeechRecognition instance;
    public final Context context;
    public final cd.b_2 recognizer;
    public final cd.c_2 helper;

    public SpeechRecognition(Context context, String initialLanguage,
                             TextToSpeechInitListener ttsListener,
                             zc.a recognizer,
                             zc.b_2 helper) {
        this.context = context;
        this.recognizer = recognizer;
        // The language is assigned before g(context), and the listener before h(context); keep
        // that order.
        recognizer.e = initialLanguage;
        recognizer.g(context);

        this.helper = helper;
        helper.i(ttsListener);
        helper.h(context);
    }

    public final boolean isAvailable() {
        return this.recognizer.d();
    }

    /**
     * Throws IllegalStateException while instance is null, so it never returns null.
     */
    public static SpeechRecognition getInstance() {
        SpeechRecognition instance = SpeechRecognition.instance;
        if (instance == null) {
            throw new IllegalStateException("Speech recognition has not been initialized! call init method first!");
        }
        return instance;
    }
}
