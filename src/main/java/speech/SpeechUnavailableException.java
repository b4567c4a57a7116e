/*
 * Checked exception signalling that speech recognition is not available.
 */
package speech;

public final class SpeechUnavailableException extends Exception {
    public SpeechUnavailableException() {
        super("Speech recognition not available");
    }
}
