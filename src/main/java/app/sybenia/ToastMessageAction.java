/*
 * One-argument callback that shows the given text as a short toast and returns Unit. The
 * fragment's context is read again at each call.
 */
package app.sybenia;

import android.widget.Toast;

import net.priletro.assistant.fragment.LoginFragment;

public final class ToastMessageAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<String, kotlin.Unit> {
    public final LoginFragment fragment;

    public ToastMessageAction(LoginFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.Unit invoke(String msg) {
        Toast.makeText(this.fragment.getContext(), msg, Toast.LENGTH_SHORT).show();
        return kotlin.Unit.INSTANCE;
    }
}
