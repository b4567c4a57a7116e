// Stand-in for Tink's serialization base as R8 named it inside firebase-auth (not served).
package com.google.android.gms.internal.firebase_auth_api;

public class jc_2 {
}
