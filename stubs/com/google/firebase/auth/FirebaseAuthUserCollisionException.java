// Stand-in for firebase-auth's com.google.firebase.auth.FirebaseAuthUserCollisionException (not served here).
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String code, String message) {
        super(code, message);
    }
}
