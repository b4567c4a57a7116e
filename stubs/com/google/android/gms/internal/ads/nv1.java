// Stand-in for Tink's ChaCha20Poly1305Key as R8 named it inside Mobile Ads (not served): variant,
// key bytes and id.
package com.google.android.gms.internal.ads;

public class nv1 extends o9_2 {
    public final ov1 variant;
    public final jc2 keyBytes;
    public final Integer idRequirement;

    private nv1(ov1 variant, jc2 keyBytes, Integer idRequirement) {
        this.variant = variant;
        this.keyBytes = keyBytes;
        this.idRequirement = idRequirement;
    }

    public static nv1 v(ov1 variant, jc2 keyBytes, Integer idRequirement) {
        return new nv1(variant, keyBytes, idRequirement);
    }
}
