package app.sybenia;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.r0_2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;

import net.priletro.assistant.R;
import net.priletro.assistant.fragment.LoginFragment;
import net.priletro.assistant.model.User;
import net.priletro.assistant.screens.DialogHelper;

import app.billing.ui.LoginBinding;

/**
 * Handles the email sign-in result. callback.a holds a String that goes to continueSignIn and into
 * the verification prompt.
 */
public final class EmailSignInListener implements OnCompleteListener {
    public final ob.u_2 callback;
    public final LoginFragment fragment;
    public final String email;

    public EmailSignInListener(LoginFragment fragment, ob.u_2 callback, String email) {
        this.fragment = fragment;
        this.callback = callback;
        this.email = email;
    }

    @Override
    public final void onComplete(Task task) {
        ob.u_2 callback = this.callback;
        LoginFragment fragment = this.fragment;
        if (task.isSuccessful()) {
            FirebaseAuth firebaseAuth = fragment.auth;
            a7.p_2 authUser = firebaseAuth.f_3;
            // A successful task must leave auth.f_3 set, or this throws.
            Objects.requireNonNull(authUser);
            // When J0() is true, updates the UI and runs UserResolver with an empty holder and the
            // callback. Otherwise continueSignIn is called with callback.a.
            if (authUser.J0()) {
                fragment.updateUI(authUser);
                ob.u_2<User> user = new ob.u_2<>();
                LifecycleCoroutineScopeImpl scope = r0_2.k(fragment);
                dc.c_2 dispatcher = xb.s0_2.a;
                i9.w_2.i(scope, cc.q.a, new UserResolver(user, authUser, fragment, callback, null), 2);
            } else {
                LoginFragment.continueSignIn(fragment, (String) callback.a);
            }
        } else {
            int i = LoginFragment.DEFAULT_VALUE;
            Log.w("LoginFragment", "signInWithEmail:failure", task.getException());
            // On an a7.j_2 failure, offers a yes/no dialog. Yes runs SignInRetry with the same
            // callback and email; no runs SignInDismissAction. Other failures get the short
            // auth_failed toast.
            if (task.getException() instanceof a7.j_2) {
                DialogHelper.Dialog dialog = DialogHelper.instance;
                Context context = net.priletro.assistant.R();
                String title = fragment.p(R.string.create_account);
                Object[] formatArgs = {callback.a};
                Resources resources = fragment.o();
                int messageRes = R.string.send_verification_link;
                String message = resources.getString(messageRes, formatArgs);
                DialogHelper.Dialog.show(dialog, context, title, message, fragment.p(R.string.yes), fragment.p(R.string.no), new SignInRetry(fragment, callback, this.email), SignInDismissAction.shared);
            } else {
                Toast.makeText(fragment.l(), R.string.auth_failed, 0).show();
            }
            // Every failure ends signed-out with progress hidden and sign-in re-enabled, even
            // while the dialog is open. The binding must still exist.
            fragment.updateUI(null);
            fragment.hideProgress();
            LoginBinding loginBinding = fragment.binding;
            Objects.requireNonNull(loginBinding);
            loginBinding.signInButton.setEnabled(true);
        }
    }
}
