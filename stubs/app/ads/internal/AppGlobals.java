// Stand-in for Mobile Ads' internal global holder (not served) under the name the copied classes
// use: utilities, an exception reporter and the overlay helper.
package app.ads.internal;

import android.util.Log;

public final class AppGlobals {
    public static final AppGlobals instance = new AppGlobals();

    public final Object utilities = new Object();
    public final ExceptionReporter exceptionReporter = new ExceptionReporter();
    public final OverlayHelper overlayHelper = new OverlayHelper();

    public static final class ExceptionReporter {
        public void report(String where, Throwable t) {
            Log.w("Ads", where, t);
        }
    }

    public static final class OverlayHelper {
        public void handle(Object host) {
        }
    }
}
