// Stand-in for Tink's HMAC serialization holder as R8 named it inside firebase-auth (not served).
package com.google.android.gms.internal.firebase_auth_api;

public final class hd_2 {
    public static final xb_2 a_4 = new xb_2();
}
