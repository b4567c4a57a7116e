package speech;

import java.util.ArrayList;

/**
 * Callbacks for the language list, listening start and stop, and recognized text.
 */
public interface SpeechListener {
    void onLanguagesReceived(ArrayList languages);

    void onListeningStarted();

    void onListeningStopped();

    void onTextRecognized(String text);
}
