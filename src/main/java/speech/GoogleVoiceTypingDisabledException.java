/*
 * Checked exception whose fixed message says Google voice typing must be enabled.
 */
package speech;

public final class GoogleVoiceTypingDisabledException extends Exception {
    public GoogleVoiceTypingDisabledException() {
        super("Google voice typing must be enabled");
    }
}
