package app.sybenia;

import java.util.Objects;

import net.priletro.assistant.fragment.LoginFragment;

import app.billing.ui.LoginBinding;

/**
 * Hides progress and re-enables the sign-in button. Throws if the binding is already gone.
 */
public final class ResetUiAction extends ob.l_2 implements nb.a {
    public final LoginFragment fragment;

    public ResetUiAction(LoginFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        LoginFragment loginFragment = this.fragment;
        loginFragment.hideProgress();
        LoginBinding loginBinding = loginFragment.binding;
        Objects.requireNonNull(loginBinding);
        loginBinding.signInButton.setEnabled(true);
        return cb.y_2.a;
    }
}
