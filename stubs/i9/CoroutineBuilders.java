// Stand-in for a Crashlytics internal under the name the copied bridge uses (no public counterpart):
// Crashlytics' logger (info and warn to the Android log).
package i9;

import android.util.Log;

public final class CoroutineBuilders {
    private CoroutineBuilders() {}

    public static void info(String message) {
        Log.i("FirebaseCrashlytics", message);
    }

    public static void warn(String message, Throwable t) {
        Log.w("FirebaseCrashlytics", message, t);
    }
}
