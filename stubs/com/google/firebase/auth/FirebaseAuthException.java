// Stand-in for firebase-auth's com.google.firebase.auth.FirebaseAuthException (not served here).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    private final String errorCode;

    public FirebaseAuthException(String code, String message) {
        super(message);
        // Keeps a null or empty code as given, unlike firebase-auth, which rejects an empty error
        // code.
        this.errorCode = code;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
