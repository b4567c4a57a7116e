// Stand-in for Mobile Ads' internal exception reporter (not served) under the name the copied
// classes use: writes to the Android log.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public class nx {
    private static final nx INSTANCE = new nx();

    public static nx a(Context context) {
        return INSTANCE;
    }

    public void b(String where, Throwable t) {
        Log.w("Ads", where, t);
    }
}
