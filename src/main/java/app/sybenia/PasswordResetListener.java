/*
 * Handles the end of a password reset request made from the login screen. Once the fragment has a
 * context, it re-enables the reset button and shows one short toast. On success the toast is
 * password_reset_email_sent formatted with the email; on failure it is a fixed failure text, shown
 * after the exception is logged.
 */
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

public final class PasswordResetListener implements OnCompleteListener {
    public final LoginFragment fragment;
    /**
     * Used only to format the success message.
     */
    public final String email;

    public PasswordResetListener(LoginFragment fragment, String email) {
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public final void onComplete(Task task) {
        // When getContext() is null, returns without re-enabling the reset button.
        if (fragment.getContext() == null) {
            return;
        }
        LoginBinding loginBinding = fragment.binding;
        // Throws if the binding is already null while the fragment still has a context.
        Objects.requireNonNull(loginBinding);
        loginBinding.resetPasswordButton.setEnabled(true);
        boolean isSuccessful = task.isSuccessful();
        Context context = fragment.getContext();
        // Kept for a failure; the success branch replaces it.
        String message = "Failed to send password reset email.";
        if (isSuccessful) {
            Object[] formatArgs = {email};
            Resources resources = fragment.getResources();
            int messageRes = R.string.password_reset_email_sent;
            message = resources.getString(messageRes, formatArgs);
        } else {
            Log.e("LoginFragment", "resetPassword", task.getException());
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
