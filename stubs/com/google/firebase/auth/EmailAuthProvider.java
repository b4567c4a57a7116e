// Stand-in for firebase-auth's com.google.firebase.auth.EmailAuthProvider (not served here).
package com.google.firebase.auth;

public class EmailAuthProvider {
    public static final String PROVIDER_ID = "password";

    private EmailAuthProvider() {
    }

    /**
     * Unlike Firebase, accepts empty email or password.
     */
    public static AuthCredential getCredential(String email, String password) {
        return new AuthCredential(email, password);
    }
}
