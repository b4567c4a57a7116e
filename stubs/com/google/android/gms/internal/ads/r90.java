// Stand-in for a firebase-auth internal pending-credential record (not served) under the name the
// copied classes use.
package com.google.android.gms.internal.ads;

public class r90 {
    public final String a;
    public final String b;
    public final Object c;

    public r90(String a, String b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
