// Stand-in for Tink's HmacParameters.HashType as R8 named it inside firebase-auth (not served).
package com.google.android.gms.internal.firebase_auth_api;

public final class ed_2 {
    public static final ed_2 b = new ed_2("SHA1");
    public static final ed_2 c = new ed_2("SHA512");
    public static final ed_2 d = new ed_2("SHA256");
    public static final ed_2 e = new ed_2("SHA384");
    public static final ed_2 f = new ed_2("SHA224");

    public final String name;

    private ed_2(String name) {
        this.name = name;
    }
}
