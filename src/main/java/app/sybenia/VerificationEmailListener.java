package app.sybenia;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import net.priletro.assistant.R;
import net.priletro.assistant.fragment.LoginFragment;

import app.billing.ui.LoginBinding;

/**
 * Reports the result of sending a verification email to the given user.
 */
public final class VerificationEmailListener implements OnCompleteListener {
    public final LoginFragment fragment;
    public final a7.p_2 user;

    public VerificationEmailListener(LoginFragment fragment, a7.p_2 authUser) {
        this.fragment = fragment;
        this.user = authUser;
    }

    @Override
    public final void onComplete(Task task) {
        int i = LoginFragment.DEFAULT_VALUE;
        LoginFragment fragment = this.fragment;
        a7.p_2 user = this.user;
        LoginBinding loginBinding = fragment.binding;
        Objects.requireNonNull(loginBinding);
        // Re-enables the send button before checking the outcome, so it works again on any result.
        // The binding must still exist, or requireNonNull throws.
        loginBinding.sendVerificationButton.setEnabled(true);
        boolean isSuccessful = task.isSuccessful();
        Context context = fragment.l();
        // Generic text for failures that are not p6.k_2. On success it becomes
        // verification_email_sent, formatted with the user's E0().
        String message = "Failed to send verification email.";
        if (isSuccessful) {
            Object[] formatArgs = {user.E0()};
            Resources resources = fragment.o();
            int messageRes = R.string.verification_email_sent;
            message = resources.getString(messageRes, formatArgs);
        } else {
            // A p6.k_2 failure gets the try-later message. Other failures are only logged.
            if (task.getException() instanceof p6.k_2) {
                message = fragment.p(R.string.too_many_requests_try_again_later);
            } else {
                Log.e("LoginFragment", "sendEmailVerification", task.getException());
            }
        }
        Toast.makeText(context, message, 1).show();
    }
}
