// Stand-in for Tink's XChaCha20Poly1305Key as R8 named it inside firebase-auth (not served):
// variant, key bytes and id.
package com.google.android.gms.internal.firebase_auth_api;

import app.ads.internal.FixedSizeBuffer;
import com.google.android.gms.internal.ads.si0;

public class x8_2 extends si0 {
    public final b9_2 variant;
    public final FixedSizeBuffer keyBytes;
    public final Integer idRequirement;

    private x8_2(b9_2 variant, FixedSizeBuffer keyBytes, Integer idRequirement) {
        this.variant = variant;
        this.keyBytes = keyBytes;
        this.idRequirement = idRequirement;
    }

    public static x8_2 b(b9_2 variant, FixedSizeBuffer keyBytes, Integer idRequirement) {
        return new x8_2(variant, keyBytes, idRequirement);
    }
}
