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
 * Handles the email sign-in result. email.element goes to continueSignIn and into the verification
 * prompt.
 */
public final class EmailSignInListener implements OnCompleteListener<AuthResult> {
    public final Ref.ObjectRef<String> email;
    public final LoginFragment fragment;
    public final String password;

    public EmailSignInListener(LoginFragment fragment, Ref.ObjectRef<String> email, String password) {
        this.fragment = fragment;
        this.email = email;
        this.password = password;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            FirebaseAuth firebaseAuth = fragment.auth;
            FirebaseUser authUser = firebaseAuth.getCurrentUser();
            // A successful task must leave the current user set, or this throws.
            Objects.requireNonNull(authUser);
            // When isAnonymous() is true, updates the UI and runs UserResolver with an empty holder
            // and the email. Otherwise continueSignIn is called with email.element.
            if (authUser.isAnonymous()) {
                fragment.updateUI(authUser);
                Ref.ObjectRef<User> user = new Ref.ObjectRef<>();
                SignInJob.UserResolver resolver = new SignInJob.UserResolver(user, authUser, fragment, email);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> resolver.resolve(continuation));
            } else {
                fragment.continueSignIn(email.element);
            }
        } else {
            Log.w("LoginFragment", "signInWithEmail:failure", task.getException());
            // On a FirebaseAuthInvalidUserException, offers a yes/no dialog. Yes runs SignInRetry
            // with the same email and password; no runs NoOpAction. Other failures get the short
            // auth_failed toast.
            if (task.getException() instanceof FirebaseAuthInvalidUserException) {
                Context context = fragment.requireContext();
                String title = fragment.getString(R.string.create_account);
                Object[] formatArgs = {email.element};
                Resources resources = fragment.getResources();
                int messageRes = R.string.send_verification_link;
                String message = resources.getString(messageRes, formatArgs);
                DialogHelper.showDialog(context, title, message, fragment.getString(R.string.yes), fragment.getString(R.string.no), new SignInJob.SignInRetry(fragment, email, password), NoOpAction.shared);
            } else {
                Toast.makeText(fragment.getContext(), R.string.auth_failed, Toast.LENGTH_SHORT).show();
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
