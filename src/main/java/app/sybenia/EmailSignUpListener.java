/*
 * Reacts to the end of email account creation on the login screen. A failure toasts the
 * exception's message, or the already-registered text, and puts the UI back in the signed-out
 * state. Failures other than a collision also go to Crashlytics. Both outcomes then hide progress
 * and re-enable the sign-up button while the binding still exists.
 */
package app.sybenia;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;


import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

import net.priletro.assistant.R;
import net.priletro.assistant.fragment.LoginFragment;
import net.priletro.assistant.model.User;

import app.billing.ui.LoginBinding;

/**
 * Handles account creation by email. On success it updates the UI and creates the user document
 * (LoginFragment.createUserDocument) for the new auth user.
 */
public final class EmailSignUpListener implements OnCompleteListener<AuthResult> {
    /**
     * The login fragment whose auth, binding and UI methods are used by every outcome.
     */
    public final LoginFragment fragment;
    /**
     * Used only in the Crashlytics log line for a failure that is not a collision.
     */
    public final String email;

    public EmailSignUpListener(LoginFragment fragment, String email) {
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        // When getContext() is null, returns before any UI change, so progress and the sign-up button stay
        // as they are.
        if (fragment.getContext() == null) {
            return;
        }
        boolean isSuccessful = task.isSuccessful();
        // Stays null when the binding is gone, so the final re-enable is skipped.
        TextView textView = null;
        if (isSuccessful) {
            Log.d("LoginFragment", "createUserWithEmail:success");
            FirebaseAuth firebaseAuth = fragment.auth;
            // The current user is handed to updateUI and createUserDocument with no null check.
            FirebaseUser authUser = firebaseAuth.getCurrentUser();
            fragment.updateUI(authUser);
            fragment.createUserDocument(authUser);
        } else {
            // Starts as the exception's message, or null when the task has no exception, and
            // becomes the toast text unless the collision branch replaces it.
            String message = null;
            Exception exception = task.getException();
            if (exception != null) {
                message = exception.getMessage();
            }
            Context context;
            // A FirebaseAuthUserCollisionException shows the already-registered text instead. It is not logged or
            // reported.
            if (task.getException() instanceof FirebaseAuthUserCollisionException) {
                context = fragment.getContext();
                message = fragment.getString(R.string.the_email_is_already_registered);
            } else {
                Log.w("LoginFragment", "createUserWithEmail:failure", task.getException());
                // The null check keeps recordException from getting null; a failed task with no
                // exception is only logged with Log.w.
                if (task.getException() != null) {
                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    crashlytics.log("createUserWithEmail_" + email + "_:failure");
                    Exception failure = task.getException();
                    Objects.requireNonNull(failure);
                    FirebaseCrashlytics.getInstance().recordException(failure);
                }
                context = fragment.getContext();
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            fragment.updateUI(null);
        }
        // Runs after both branches, so success and failure both end with progress hidden.
        fragment.hideProgress();
        LoginBinding loginBinding = fragment.binding;
        if (loginBinding != null) {
            textView = loginBinding.signUpButton;
        }
        if (textView != null) {
            textView.setEnabled(true);
        }
    }
}
