// Stand-in for Tink's ChaCha20Poly1305 variant as R8 named it inside Mobile Ads (not served).
package com.google.android.gms.internal.ads;

public final class ov1 {
    public static final ov1 b = new ov1("TINK");
    public static final ov1 c = new ov1("CRUNCHY");
    public static final ov1 d = new ov1("NO_PREFIX");

    public final String name;

    private ov1(String name) {
        this.name = name;
    }
}
