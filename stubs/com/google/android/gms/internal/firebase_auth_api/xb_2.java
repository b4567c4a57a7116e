// Stand-in for a Tink serialization holder as R8 named it inside firebase-auth (not served).
package com.google.android.gms.internal.firebase_auth_api;

public class xb_2 {
}
