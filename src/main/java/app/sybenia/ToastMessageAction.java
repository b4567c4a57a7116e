package app.sybenia;

import android.widget.Toast;

import net.priletro.assistant.fragment.LoginFragment;

/**
 * Takes one String argument and shows it as a short toast. Any other type fails the cast.
 */
public final class ToastMessageAction extends ob.l_2 implements nb.l_2 {
    public final LoginFragment fragment;

    public ToastMessageAction(LoginFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String msg = (String) obj;
        Toast.makeText(this.fragment.l(), msg, 0).show();
        return cb.y_2.a;
    }
}
