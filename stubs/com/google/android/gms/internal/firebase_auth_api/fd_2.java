// Stand-in for Tink's HmacParameters.Variant as R8 named it inside firebase-auth (not served).
package com.google.android.gms.internal.firebase_auth_api;

public final class fd_2 {
    public static final fd_2 b = new fd_2("TINK");
    public static final fd_2 c = new fd_2("CRUNCHY");
    public static final fd_2 d = new fd_2("LEGACY");
    public static final fd_2 e = new fd_2("NO_PREFIX");

    public final String name;

    private fd_2(String name) {
        this.name = name;
    }
}
