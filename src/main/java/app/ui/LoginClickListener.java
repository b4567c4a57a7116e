/*
 * Dispatches a click by kind: 0 opens the bots screen and closes the drawer on MainActivity, and
 * any other value starts a password-reset email from LoginFragment. The reset path needs a
 * connection and a valid email. It disables the reset button, then hands the Firebase task's
 * completion to PasswordResetListener with the fragment and the trimmed email.
 */
package app.ui;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.auth.FirebaseAuth;

import app.billing.ui.LoginBinding;
import app.sybenia.PasswordResetListener;
import app.data.AppGlobals;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import net.priletro.assistant.MainActivity;
import net.priletro.assistant.fragment.LoginFragment;

public final class LoginClickListener implements View.OnClickListener {


    public final Object target;
    public final int kind;

    public LoginClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.openBots();
                DrawerLayout drawerLayout = mainActivity.drawerLayout;
                if (drawerLayout != null) {
                    drawerLayout.closeDrawers();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    throw null;
                }
            default:
                LoginFragment loginFragment = (LoginFragment) this.target;
                // The && short-circuits, so validateEmail runs only when a connection is present.
                // If either check fails, the button stays enabled and nothing is sent.
                if (AppGlobals.AppUtils.checkInternetConnection(loginFragment.requireActivity()) && loginFragment.validateEmail()) {
                    LoginBinding loginBinding = loginFragment.binding;
                    Intrinsics.checkNotNull(loginBinding);
                    // The button is disabled before the request, so further taps do not fire this
                    // listener again while the reset task is pending.
                    loginBinding.resetPasswordButton.setEnabled(false);
                    LoginBinding loginBinding2 = loginFragment.binding;
                    Intrinsics.checkNotNull(loginBinding2);
                    String email = StringsKt.trim(String.valueOf(loginBinding2.email.getText())).toString();
                    FirebaseAuth firebaseAuth = loginFragment.auth;
                    if (firebaseAuth == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("auth");
                        throw null;
                    }
                    // Registering the completion listener with the activity scopes it to that
                    // activity, so the Play services task drops it when the activity stops.
                    firebaseAuth.sendPasswordResetEmail(email).addOnCompleteListener(loginFragment.requireActivity(), new PasswordResetListener(loginFragment, email));
                    return;
                }
                return;
        }
    }
}
