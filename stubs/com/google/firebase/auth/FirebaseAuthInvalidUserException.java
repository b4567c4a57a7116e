// Stand-in for firebase-auth's com.google.firebase.auth.FirebaseAuthInvalidUserException (not served here).
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(String code, String message) {
        super(code, message);
    }
}
