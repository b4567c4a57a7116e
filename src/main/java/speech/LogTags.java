/*
 * Holds a log tag equal to SpeechRecognition's simple class name.
 */
package speech;

public final class LogTags {
    public static final String TAG = SpeechRecognition.class.getSimpleName();
}
