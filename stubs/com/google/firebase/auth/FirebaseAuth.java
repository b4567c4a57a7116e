// Stand-in for firebase-auth's com.google.firebase.auth.FirebaseAuth (not served here): an
// in-process account store. E-mail/password accounts with password checks and e-mail collisions,
// guest (anonymous) accounts, a verified flag, verification and reset mails that are recorded
// (not sent) with an action code that a run or test completes through applyActionCode /
// confirmPasswordReset, linking a guest to an e-mail credential, sign-out. Results are real Tasks.
package com.google.firebase.auth;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseTooManyRequestsException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

public class FirebaseAuth {
    private static final String TAG = "FirebaseAuth";
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    /** Mails to one address within this window, beyond which sending is refused. */
    private static final int MAIL_LIMIT = 5;
    private static final long MAIL_WINDOW_MS = 60_000L;
    private static FirebaseAuth instance;

    /** One stored account. */
    static final class Account {
        final String uid;
        String email;
        String password;
        boolean anonymous;
        boolean emailVerified;
        final String token;

        Account(String uid) {
            this.uid = uid;
            this.token = newId(40);
        }
    }

    /** A recorded mail (stand-in only): what the real service would have sent. */
    public static final class SentMail {
        public static final String VERIFY_EMAIL = "VERIFY_EMAIL";
        public static final String VERIFY_AND_CHANGE_EMAIL = "VERIFY_AND_CHANGE_EMAIL";
        public static final String PASSWORD_RESET = "PASSWORD_RESET";

        public final String type;
        public final String email;
        public final String code;
        final String uid;
        final long sentAt;

        SentMail(String type, String email, String code, String uid) {
            this.type = type;
            this.email = email;
            this.code = code;
            this.uid = uid;
            this.sentAt = System.currentTimeMillis();
        }

        @Override
        public String toString() {
            return type + " to " + email + " (code " + code + ")";
        }
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final List<SentMail> sentMails = new ArrayList<>();
    private final Map<String, SentMail> openCodes = new LinkedHashMap<>();
    /**
     * Held in memory only, so a new process starts signed out, whereas Firebase restores the
     * persisted user on startup.
     */
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** Stand-in only: forget every account, mail and the signed-in user. */
    public static synchronized void resetForTests() {
        instance = new FirebaseAuth();
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    /**
     * The returned Task is already complete, unlike Firebase, whose sign-in finishes later after a
     * network call; the same holds for every Task this stub returns.
     */
    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        checkNotEmpty(email);
        checkNotEmpty(password);
        Account account = findByEmail(email);
        if (account == null) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        if (!password.equals(account.password)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                    "The password is invalid or the user does not have a password."));
        }
        return signIn(account);
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        checkNotEmpty(email);
        checkNotEmpty(password);
        Exception error = checkNewCredential(email, password);
        if (error != null) {
            return Tasks.forException(error);
        }
        Account account = new Account(newId(28));
        account.email = email.trim();
        account.password = password;
        accounts.put(account.uid, account);
        return signIn(account);
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser != null && currentUser.isAnonymous()) {
            return Tasks.forResult(resultOf(currentUser));
        }
        Account account = new Account(newId(28));
        account.anonymous = true;
        accounts.put(account.uid, account);
        return signIn(account);
    }

    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        checkNotEmpty(email);
        Account account = findByEmail(email);
        if (account == null) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        return sendMail(SentMail.PASSWORD_RESET, account.email, account.uid);
    }

    /** Completes a verification mail (the link's action code). */
    public synchronized Task<Void> applyActionCode(String code) {
        SentMail mail = openCodes.get(code);
        Account account = mail == null ? null : accounts.get(mail.uid);
        if (account == null || SentMail.PASSWORD_RESET.equals(mail.type)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_ACTION_CODE",
                    "The action code is invalid. This can happen if the code is malformed, expired, or has already been used."));
        }
        if (SentMail.VERIFY_AND_CHANGE_EMAIL.equals(mail.type)) {
            Account other = findByEmail(mail.email);
            if (other != null && other != account) {
                return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                        "The email address is already in use by another account."));
            }
            account.email = mail.email;
        }
        account.emailVerified = true;
        openCodes.remove(code);
        return Tasks.forResult(null);
    }

    /** Completes a password-reset mail with the new password. */
    public synchronized Task<Void> confirmPasswordReset(String code, String newPassword) {
        SentMail mail = openCodes.get(code);
        Account account = mail == null ? null : accounts.get(mail.uid);
        if (account == null || !SentMail.PASSWORD_RESET.equals(mail.type)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_ACTION_CODE",
                    "The action code is invalid. This can happen if the code is malformed, expired, or has already been used."));
        }
        if (newPassword == null || newPassword.length() < 6) {
            return Tasks.forException(weakPassword());
        }
        account.password = newPassword;
        openCodes.remove(code);
        return Tasks.forResult(null);
    }

    /**
     * Only clears the in-memory user, whereas Firebase also clears the persisted session and
     * notifies auth state listeners.
     */
    public synchronized void signOut() {
        currentUser = null;
    }

    /** Stand-in only: the mails recorded so far, oldest first. */
    public synchronized List<SentMail> getSentMails() {
        return new ArrayList<>(sentMails);
    }

    // ---- used by FirebaseUser ----

    synchronized Account accountOf(String uid) {
        return accounts.get(uid);
    }

    synchronized Task<Void> sendVerification(Account account, String email, String type) {
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL",
                    "The email address is badly formatted."));
        }
        Account other = findByEmail(email);
        if (other != null && other != account) {
            return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        }
        return sendMail(type, email.trim(), account.uid);
    }

    synchronized Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
        Account account = accounts.get(user.getUid());
        if (account == null) {
            return Tasks.forException(userGone());
        }
        if (!account.anonymous) {
            return Tasks.forException(new FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED",
                    "User has already been linked to the given provider."));
        }
        checkNotEmpty(credential.email);
        checkNotEmpty(credential.password);
        Exception error = checkNewCredential(credential.email, credential.password);
        if (error != null) {
            return Tasks.forException(error);
        }
        account.email = credential.email.trim();
        account.password = credential.password;
        account.anonymous = false;
        user.refresh(account);
        return Tasks.forResult(resultOf(user));
    }

    static FirebaseAuthInvalidUserException userGone() {
        return new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                "There is no user record corresponding to this identifier. The user may have been deleted.");
    }

    // ---- internals ----

    private Task<AuthResult> signIn(Account account) {
        currentUser = new FirebaseUser(this, account);
        return Tasks.forResult(resultOf(currentUser));
    }

    private static AuthResult resultOf(FirebaseUser user) {
        return () -> user;
    }

    private Exception checkNewCredential(String email, String password) {
        if (!EMAIL.matcher(email.trim()).matches()) {
            return new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        if (findByEmail(email) != null) {
            return new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account.");
        }
        if (password.length() < 6) {
            return weakPassword();
        }
        return null;
    }

    private static Exception weakPassword() {
        return new FirebaseAuthInvalidCredentialsException("ERROR_WEAK_PASSWORD",
                "The given password is invalid. [ Password should be at least 6 characters ]");
    }

    private Account findByEmail(String email) {
        String key = email.trim().toLowerCase(Locale.ROOT);
        for (Account account : accounts.values()) {
            if (account.email != null && account.email.toLowerCase(Locale.ROOT).equals(key)) {
                return account;
            }
        }
        return null;
    }

    private Task<Void> sendMail(String type, String email, String uid) {
        long now = System.currentTimeMillis();
        int recent = 0;
        for (SentMail mail : sentMails) {
            if (mail.email.equalsIgnoreCase(email) && now - mail.sentAt < MAIL_WINDOW_MS) {
                recent++;
            }
        }
        if (recent >= MAIL_LIMIT) {
            return Tasks.forException(new FirebaseTooManyRequestsException(
                    "We have blocked all requests from this device due to unusual activity. Try again later."));
        }
        // A newer mail of the same kind to the same account replaces the older code.
        for (Iterator<SentMail> it = openCodes.values().iterator(); it.hasNext(); ) {
            SentMail open = it.next();
            if (open.uid.equals(uid) && open.type.equals(type)) {
                it.remove();
            }
        }
        SentMail mail = new SentMail(type, email, newId(24), uid);
        sentMails.add(mail);
        openCodes.put(mail.code, mail);
        Log.i(TAG, "Mail recorded: " + mail);
        return Tasks.forResult(null);
    }

    private static void checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }

    private static final Random RANDOM = new Random();
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    static String newId(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        }
        return sb.toString();
    }
}
