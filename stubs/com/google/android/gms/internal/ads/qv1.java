// Stand-in for Tink's ChaCha20Poly1305 serialization holder as R8 named it inside Mobile Ads (not
// served).
package com.google.android.gms.internal.ads;

public final class qv1 {
    public static final dx1 a_4 = new dx1();
}
