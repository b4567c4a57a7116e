// Stand-in for Tink's XChaCha20Poly1305Parameters.Variant as R8 named it inside firebase-auth (not
// served).
package com.google.android.gms.internal.firebase_auth_api;

public final class b9_2 {
    public static final b9_2 b = new b9_2("TINK");
    public static final b9_2 c = new b9_2("CRUNCHY");
    public static final b9_2 d = new b9_2("NO_PREFIX");

    public final String name;

    private b9_2(String name) {
        this.name = name;
    }
}
