// Stand-in for Tink's output prefix type names as R8 named them inside Mobile Ads (not served).
package com.google.android.gms.internal.ads;

public final class k12 {
    private static final String[] NAMES = {"UNKNOWN_PREFIX", "TINK", "LEGACY", "RAW", "CRUNCHY"};

    private k12() {}

    public static String a(int type) {
        return type >= 0 && type < NAMES.length ? NAMES[type] : "UNRECOGNIZED";
    }
}
