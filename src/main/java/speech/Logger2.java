package speech;

import android.util.Log;

/**
 * Static methods route through one shared instance held by LoggerHolder.
 */
public final class Logger2 {
    public final LogTags tags = new LogTags();
    /** The tags under the name TextToSpeechInitListener reads. */
    public final LogTags config = tags;

    public static void debug(String tag, String message) {
        Logger2 self = LoggerHolder.INSTANCE;
        self.getClass();
        // Debug output is written only when u.f.a(4, 1) is zero or less; errors check u.f.a(4, 3).
        if (Integer.compare(4, 1) <= 0) {
            self.tags.getClass();
            // The tag argument becomes a message prefix; the Android tag is always LogTags.TAG.
            Log.d(LogTags.TAG, tag + " - " + message);
        }
    }

    public static void error(String tag, String message, Throwable e) {
        Logger2 self = LoggerHolder.INSTANCE;
        self.getClass();
        if (Integer.compare(4, 3) <= 0) {
            self.tags.getClass();
            Log.e(LogTags.TAG, tag + " - " + message, e);
        }
    }

    public static final class LoggerHolder {
        public static final Logger2 INSTANCE = new Logger2();
    }

    /** The shared instance under the name TextToSpeechInitListener uses. */
    public static final class Companion {
        public static final Logger2 INSTANCE = LoggerHolder.INSTANCE;
    }
}
