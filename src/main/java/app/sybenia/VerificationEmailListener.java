/*
 * Handles the result of sending a verification email from the login screen. It re-enables the send
 * button first, then shows one long toast. On success that is the sent message; on failure it is
 * the too-many-requests text, or the generic text once the exception is logged. There is no check
 * of getContext() before the toast.
 */
package app.sybenia;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseUser;

import java.util.Objects;

import net.priletro.assistant.R;
import net.priletro.assistant.fragment.LoginFragment;

import app.billing.ui.LoginBinding;

public final class VerificationEmailListener implements OnCompleteListener<Void> {
    public final LoginFragment fragment;
    /**
     * The user whose email fills in the success message.
     */
    public final FirebaseUser user;

    public VerificationEmailListener(LoginFragment fragment, FirebaseUser authUser) {
        this.fragment = fragment;
        this.user = authUser;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        LoginBinding loginBinding = fragment.binding;
        // Throws if the binding is already null when the task completes.
        Objects.requireNonNull(loginBinding);
        loginBinding.sendVerificationButton.setEnabled(true);
        boolean isSuccessful = task.isSuccessful();
        Context context = fragment.getContext();
        // Generic text for failures that are not FirebaseTooManyRequestsException. On success it
        // becomes verification_email_sent, formatted with the user's getEmail().
        String message = "Failed to send verification email.";
        if (isSuccessful) {
            Object[] formatArgs = {user.getEmail()};
            Resources resources = fragment.getResources();
            int messageRes = R.string.verification_email_sent;
            message = resources.getString(messageRes, formatArgs);
        } else {
            // A FirebaseTooManyRequestsException gets the try-later message. Other failures are only logged.
            if (task.getException() instanceof FirebaseTooManyRequestsException) {
                message = fragment.getString(R.string.too_many_requests_try_again_later);
            } else {
                Log.e("LoginFragment", "sendEmailVerification", task.getException());
            }
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
