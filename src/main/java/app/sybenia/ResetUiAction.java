/*
 * Zero-argument callback that hides the login fragment's progress and re-enables its sign-in
 * button, then returns Unit. It throws if the fragment's binding is already null.
 */
package app.sybenia;

import java.util.Objects;

import net.priletro.assistant.fragment.LoginFragment;

import app.billing.ui.LoginBinding;

public final class ResetUiAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final LoginFragment fragment;

    public ResetUiAction(LoginFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.Unit invoke() {
        fragment.hideProgress();
        LoginBinding loginBinding = fragment.binding;
        Objects.requireNonNull(loginBinding);
        loginBinding.signInButton.setEnabled(true);
        return kotlin.Unit.INSTANCE;
    }
}
