/*
 * Ties a speech recognizer and a text-to-speech engine to one context, initializing both in the
 * constructor. A shared instance is exposed through getInstance. Each object also owns two
 * single-thread executors.
 */
package speech;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.TextToSpeechInitListener;

public final class SpeechRecognition {
    /**
     * getInstance throws IllegalStateException while this is null. The constructor does not set
     * it.
     */
    public static SpeechRecognition instance;
    public final Context context;
    public final RecognizerParams recognizer;
    public final TextToSpeechParams textToSpeech;
    /**
     * Background threads of the speech singleton; both are shut down when the app terminates.
     */
    public final ExecutorService workerExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();

    public SpeechRecognition(Context context, String callingPackage,
                             TextToSpeechInitListener ttsListener,
                             RecognizerParams recognizer,
                             TextToSpeechParams textToSpeech) {
        this.context = context;
        this.recognizer = recognizer;
        // The calling package is assigned before init(context), and the listener before
        // init(context); keep that order.
        recognizer.callingPackage = callingPackage;
        recognizer.init(context);

        // Text-to-speech is set up only after the recognizer's init has returned.
        this.textToSpeech = textToSpeech;
        textToSpeech.setOnInitListener(ttsListener);
        textToSpeech.init(context);
    }

    public final boolean isListening() {
        // Delegates to the recognizer each time. Nothing is cached here.
        return this.recognizer.isListening();
    }

    public static SpeechRecognition getInstance() {
        SpeechRecognition instance = SpeechRecognition.instance;
        if (instance == null) {
            throw new IllegalStateException("Speech recognition has not been initialized! call init method first!");
        }
        return instance;
    }
}
