// Stand-in for a Mobile Ads internal seek table (not served) under the name the copied classes
// use.
package com.google.android.gms.internal.ads;

public class s_2 {
    public final int kind;
    public final long[] a;
    public final long[] b;

    public s_2(int kind, long[] a, long[] b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }
}
