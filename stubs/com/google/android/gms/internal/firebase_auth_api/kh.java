// Stand-in for Tink's XChaCha20Poly1305Key proto as R8 named it inside firebase-auth (not served):
// a version byte followed by the key.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Arrays;

public class kh {
    private final int version;
    private final li key;

    private kh(int version, li key) {
        this.version = version;
        this.key = key;
    }

    public static kh w(li value, f2_2 registry) throws y2_2 {
        byte[] bytes = value == null ? null : value.q();
        if (bytes == null || bytes.length < 1) {
            throw new y2_2("truncated XChaCha20Poly1305Key");
        }
        return new kh(bytes[0], new li(Arrays.copyOfRange(bytes, 1, bytes.length)));
    }

    public int t() {
        return version;
    }

    public li x() {
        return key;
    }
}
