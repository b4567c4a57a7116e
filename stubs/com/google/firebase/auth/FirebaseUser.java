// Stand-in for firebase-auth's com.google.firebase.auth.FirebaseUser (not served here): a signed-in
// account of the in-process store in FirebaseAuth. Its e-mail and flags are a cached copy that
// reload() refreshes, as in the real SDK.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private String email;
    private boolean anonymous;
    private boolean emailVerified;

    FirebaseUser(FirebaseAuth auth, FirebaseAuth.Account account) {
        this.auth = auth;
        this.uid = account.uid;
        refresh(account);
    }

    void refresh(FirebaseAuth.Account account) {
        synchronized (auth) {
            email = account.email;
            anonymous = account.anonymous;
            emailVerified = account.emailVerified;
        }
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Always null in this stub, while the real FirebaseUser returns the profile's display name
     * when one is set.
     */
    public String getDisplayName() {
        return null;
    }

    /**
     * Always null here, while the real class returns the phone number linked to the account.
     */
    public String getPhoneNumber() {
        return null;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public Task<Void> reload() {
        FirebaseAuth.Account account = auth.accountOf(uid);
        if (account == null) {
            return Tasks.forException(FirebaseAuth.userGone());
        }
        refresh(account);
        return Tasks.forResult(null);
    }

    /**
     * forceRefresh is ignored and the stored token comes back at once, whereas the real SDK
     * fetches a new token from the server when it is true.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        FirebaseAuth.Account account = auth.accountOf(uid);
        if (account == null) {
            return Tasks.forException(FirebaseAuth.userGone());
        }
        return Tasks.forResult(new GetTokenResult(account.token));
    }

    public Task<Void> sendEmailVerification() {
        FirebaseAuth.Account account = auth.accountOf(uid);
        if (account == null) {
            return Tasks.forException(FirebaseAuth.userGone());
        }
        return auth.sendVerification(account, account.email, FirebaseAuth.SentMail.VERIFY_EMAIL);
    }

    /** Records a verification mail to newEmail; applying its code sets the e-mail and verifies it. */
    public Task<Void> verifyBeforeUpdateEmail(String newEmail) {
        FirebaseAuth.Account account = auth.accountOf(uid);
        if (account == null) {
            return Tasks.forException(FirebaseAuth.userGone());
        }
        return auth.sendVerification(account, newEmail, FirebaseAuth.SentMail.VERIFY_AND_CHANGE_EMAIL);
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return auth.link(this, credential);
    }

    @Override
    public String toString() {
        return "FirebaseUser{uid=" + uid + ", email=" + email + ", anonymous=" + anonymous + ", verified=" + emailVerified + "}";
    }
}
