// Stand-in for Tink's proto extension registry as R8 named it inside firebase-auth (not served).
package com.google.android.gms.internal.firebase_auth_api;

public final class f2_2 {
    public static final f2_2 b = new f2_2();
}
