package app.sybenia;

import net.priletro.assistant.fragment.LoginFragment;

/**
 * Takes no argument; every call runs reloadUser on the fragment.
 */
public final class RetryLoginAction extends ob.l_2 implements nb.a {
    public final LoginFragment fragment;

    public RetryLoginAction(LoginFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = LoginFragment.DEFAULT_VALUE;
        this.fragment.reloadUser();
        return cb.y_2.a;
    }
}
