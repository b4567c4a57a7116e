// Stand-in for firebase-auth's com.google.firebase.auth.AuthCredential (not served here): an
// e-mail/password credential made by EmailAuthProvider.getCredential.
package com.google.firebase.auth;

public class AuthCredential {
    final String email;
    final String password;

    AuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getProvider() {
        return EmailAuthProvider.PROVIDER_ID;
    }
}
