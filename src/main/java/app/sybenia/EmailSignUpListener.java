package app.sybenia;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.r0_2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;

import net.priletro.assistant.R;
import net.priletro.assistant.fragment.LoginFragment;
import net.priletro.assistant.fragment.CreateUserCoroutine;
import net.priletro.assistant.model.User;

import app.billing.ui.LoginBinding;

/**
 * Handles account creation by email. On success it updates the UI and starts CreateUserCoroutine
 * with the new auth user and an empty holder.
 */
public final class EmailSignUpListener implements OnCompleteListener {
    public final LoginFragment fragment;
    public final String email;

    public EmailSignUpListener(LoginFragment fragment, String email) {
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public final void onComplete(Task task) {
        int i = LoginFragment.DEFAULT_VALUE;
        LoginFragment fragment = this.fragment;
        String email = this.email;
        // When l() is null, returns before any UI change, so progress and the sign-up button stay
        // as they are.
        if (fragment.l() == null) {
            return;
        }
        boolean isSuccessful = task.isSuccessful();
        TextView textView = null;
        if (isSuccessful) {
            Log.d("LoginFragment", "createUserWithEmail:success");
            FirebaseAuth firebaseAuth = fragment.auth;
            a7.p_2 authUser = firebaseAuth.f_3;
            fragment.updateUI(authUser);
            ob.u_2<User> createdUser = new ob.u_2<>();
            i9.w_2.i(r0_2.k(fragment), xb.s0_2.c, new CreateUserCoroutine(createdUser, authUser, fragment, null), 2);
        } else {
            String message = null;
            Exception exception = task.getException();
            // The exception's own message is used by default and may be null.
            if (exception != null) {
                message = exception.getMessage();
            }
            Context context;
            // An a7.m_2 failure shows the already-registered text instead. It is not logged or
            // reported.
            if (task.getException() instanceof a7.m_2) {
                context = fragment.l();
                message = fragment.p(R.string.the_email_is_already_registered);
            } else {
                Log.w("LoginFragment", "createUserWithEmail:failure", task.getException());
                // Only failures carrying an exception are reported, with the email embedded
                // between "createUserWithEmail_" and "_:failure".
                if (task.getException() != null) {
                    e7.f crashlytics = e7.f.a();
                    crashlytics.b("createUserWithEmail_" + email + "_:failure");
                    e7.f crashlytics2 = e7.f.a();
                    Exception exception2 = task.getException();
                    Objects.requireNonNull(exception2);
                    crashlytics2.c(exception2);
                }
                context = fragment.l();
            }
            Toast.makeText(context, message, 0).show();
            // Every failure ends with the UI reset to signed-out.
            fragment.updateUI(null);
        }
        // Runs on success and failure alike. The button is re-enabled only while the binding still
        // exists.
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
