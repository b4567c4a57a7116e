// Stand-in for Mobile Ads' internal logger (not served) under the name the copied classes use:
// writes to the Android log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class x20 {
    private x20() {}

    public static void e(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void f(String message) {
        Log.e("Ads", message);
    }

    public static void i(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
