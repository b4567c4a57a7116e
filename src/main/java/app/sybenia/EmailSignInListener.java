package app.sybenia;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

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
public final class EmailSignInListener implements OnCompleteListener<AuthResult> {
    public final Ref.ObjectRef<String> callback;
    public final LoginFragment fragment;
    public final String email;

    public EmailSignInListener(LoginFragment fragment, Ref.ObjectRef<String> callback, String email) {
        this.fragment = fragment;
        this.callback = callback;
        this.email = email;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        Ref.ObjectRef<String> callback = this.callback;
        LoginFragment fragment = this.fragment;
        if (task.isSuccessful()) {
            FirebaseAuth firebaseAuth = fragment.auth;
            FirebaseUser authUser = firebaseAuth.getCurrentUser();
            // A successful task must leave auth.f_3 set, or this throws.
            Objects.requireNonNull(authUser);
            // When J0() is true, updates the UI and runs UserResolver with an empty holder and the
            // callback. Otherwise continueSignIn is called with callback.a.
            if (authUser.isAnonymous()) {
                fragment.updateUI(authUser);
                Ref.ObjectRef<User> user = new Ref.ObjectRef<>();
                SignInJob.UserResolver resolver = new SignInJob.UserResolver(user, authUser, fragment, callback);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> resolver.resolve(continuation));
            } else {
                fragment.continueSignIn(callback.element);
            }
        } else {
            int i = LoginFragment.DEFAULT_VALUE;
            Log.w("LoginFragment", "signInWithEmail:failure", task.getException());
            // On an a7.j_2 failure, offers a yes/no dialog. Yes runs SignInRetry with the same
            // callback and email; no runs NoOpAction. Other failures get the short
            // auth_failed toast.
            if (task.getException() instanceof FirebaseAuthInvalidUserException) {
                Context context = fragment.requireContext();
                String title = fragment.getString(R.string.create_account);
                Object[] formatArgs = {callback.element};
                Resources resources = fragment.getResources();
                int messageRes = R.string.send_verification_link;
                String message = resources.getString(messageRes, formatArgs);
                DialogHelper.showDialog(context, title, message, fragment.getString(R.string.yes), fragment.getString(R.string.no), new SignInJob.SignInRetry(fragment, callback, this.email), NoOpAction.shared);
            } else {
                Toast.makeText(fragment.getContext(), R.string.auth_failed, 0).show();
            }
            // Every failure ends signed-out with progress hidden and sign-in re-enabled, even
            // while the dialog is open. A view already gone has no button to re-enable.
            fragment.updateUI(null);
            fragment.hideProgress();
            LoginBinding loginBinding = fragment.binding;
            if (loginBinding != null) loginBinding.signInButton.setEnabled(true);
        }
    }
}
