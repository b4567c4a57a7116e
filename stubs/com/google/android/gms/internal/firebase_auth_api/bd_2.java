// Stand-in for Tink's HmacKey.Builder as R8 named it inside firebase-auth (not served):
// parameters, key bytes and id.
package com.google.android.gms.internal.firebase_auth_api;

import app.ads.internal.FixedSizeBuffer;
import com.google.android.gms.internal.ads.si0;

public final class bd_2 {
    public gd_2 a;
    public FixedSizeBuffer b;
    public Integer c;

    public si0 a() {
        if (a == null || b == null) {
            throw new IllegalArgumentException("Cannot build without parameters and/or key material");
        }
        if (b.size() != a.keySize) {
            throw new IllegalArgumentException("Key size mismatch");
        }
        return new si0();
    }
}
