package speech;

/**
 * The logger under the name MainActivity uses; it forwards to Logger2.
 */
public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String message) {
        Logger2.debug(tag, message);
    }

    public static void error(String tag, String message, Throwable e) {
        Logger2.error(tag, message, e);
    }
}
