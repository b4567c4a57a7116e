// Stand-in for Tink's secret bytes as R8 named it inside Mobile Ads (not served).
package com.google.android.gms.internal.ads;

import java.util.Arrays;

public final class jc2 {
    public final byte[] a;

    private jc2(byte[] a) {
        this.a = a;
    }

    public static jc2 d(byte[] bytes) {
        return new jc2(Arrays.copyOf(bytes, bytes.length));
    }
}
