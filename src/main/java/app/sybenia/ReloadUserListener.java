/*
 * Reports the result of a user reload back to the login fragment. Any exception thrown while
 * handling the result, including one from updateUI or the toast, is caught here instead of
 * escaping onComplete. It is recorded to Crashlytics together with a log line naming the current
 * user's uid.
 */
package app.sybenia;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import net.priletro.assistant.fragment.LoginFragment;

/**
 * Handles the result of reloading the user. Success refreshes the UI from the current user; failure logs
 * and shows a short toast.
 */
public final class ReloadUserListener implements OnCompleteListener<Void> {
    public final LoginFragment fragment;

    public ReloadUserListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        // The try covers both branches, so a throw from either one ends in the catch.
        try {
            boolean isSuccessful = task.isSuccessful();
            if (isSuccessful) {
                FirebaseAuth firebaseAuth = fragment.auth;
                fragment.updateUI(firebaseAuth.getCurrentUser());
            } else {
                Log.e("LoginFragment", "reload", task.getException());
                Toast.makeText(fragment.getContext(), "Failed to reload user.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            StringBuilder sb = new StringBuilder("reload_");
            FirebaseUser currentUser = fragment.auth.getCurrentUser();
            // With no current user, the null String is appended as the text "null", giving the log
            // line "reload_null".
            sb.append(currentUser != null ? currentUser.getUid() : null);
            crashlytics.log(sb.toString());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
