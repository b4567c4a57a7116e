// Stand-in for Tink's protobuf parse exception as R8 named it inside firebase-auth (not served).
package com.google.android.gms.internal.firebase_auth_api;

public class y2_2 extends Exception {
    public y2_2(String message) {
        super(message);
    }
}
