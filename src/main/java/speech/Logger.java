/*
 * Static debug and error helpers that would send the caller's tag and message to Android's log
 * under the shared LogTags.TAG, each behind a fixed level check.
 */
package speech;

import android.util.Log;

public final class Logger {
    public final LogTags tags = new LogTags();

    public static void debug(String tag, String message) {
        Logger self = LoggerHolder.INSTANCE;
        self.getClass();
        // Integer.compare(4, 1) here and Integer.compare(4, 3) in error are positive, so neither
        // debug nor error output is written.
        if (Integer.compare(4, 1) <= 0) {
            self.tags.getClass();
            // The caller's tag survives only as a text prefix, as in "Net - failed".
            Log.d(LogTags.TAG, tag + " - " + message);
        }
    }

    public static void error(String tag, String message, Throwable e) {
        Logger self = LoggerHolder.INSTANCE;
        self.getClass();
        if (Integer.compare(4, 3) <= 0) {
            self.tags.getClass();
            Log.e(LogTags.TAG, tag + " - " + message, e);
        }
    }

    /**
     * The nested holder creates the Logger on the first read of INSTANCE.
     */
    public static final class LoggerHolder {
        public static final Logger INSTANCE = new Logger();
    }
}
