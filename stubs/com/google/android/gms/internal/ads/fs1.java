// Stand-in for Mobile Ads' internal future helpers (not served) under the name the copied classes
// use.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class fs1 {
    private fs1() {}

    public static ms1 l0(Object value) {
        return new ms1();
    }

    public static ms1 k0(ms1 future, Class<?> type, we0 fallback, Executor executor) {
        return future;
    }

    public static ms1 o0(ms1 future, xe0 step, Executor executor) {
        return future;
    }

    public static void s0(ms1 future, Object callback, Executor executor) {
    }
}
