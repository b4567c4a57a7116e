package speech;

import java.util.ArrayList;

/**
 * Callbacks of one listening session: start, sound level, partial and final recognized text, and
 * end of speech.
 */
public interface SpeechListener {
    void onSpeechPartialResults(ArrayList<String> results);

    void onStartOfSpeech();

    void onEndOfSpeech();

    void onSpeechResult(String result);

    default void onSpeechRmsChanged(float value) {
    }
}
