// Stand-in for a Mobile Ads internal parsable byte array (not served) under the name the copied
// classes use: b is the read position; f skips, m reads a 32-bit length, r reads a 64-bit value
// (big-endian).
package com.google.android.gms.internal.ads;

public class if1 {
    public final byte[] a;
    public int b;

    public if1(byte[] data) {
        this.a = data;
    }

    public void f(int count) {
        b += count;
    }

    public int m() {
        int value = ((a[b] & 255) << 24) | ((a[b + 1] & 255) << 16) | ((a[b + 2] & 255) << 8) | (a[b + 3] & 255);
        b += 4;
        return value;
    }

    public long r() {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (a[b + i] & 255);
        }
        b += 8;
        return value;
    }
}
