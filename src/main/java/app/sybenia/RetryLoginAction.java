/*
 * Zero-argument callback that calls the login fragment's reloadUser each time it is invoked, then
 * returns Unit.
 */
package app.sybenia;

import net.priletro.assistant.fragment.LoginFragment;

public final class RetryLoginAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final LoginFragment fragment;

    public RetryLoginAction(LoginFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.Unit invoke() {
        this.fragment.reloadUser();
        return kotlin.Unit.INSTANCE;
    }
}
