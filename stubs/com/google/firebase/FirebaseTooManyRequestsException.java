// Stand-in for Firebase core's com.google.firebase.FirebaseTooManyRequestsException (not served here).
package com.google.firebase;

public class FirebaseTooManyRequestsException extends FirebaseException {
    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
