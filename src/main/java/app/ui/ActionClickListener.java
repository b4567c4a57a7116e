/*
 * Routes a view click to one of two actions chosen by kind. Kind 0 throttles taps and forwards
 * them to the activity's language menu item. Any other value reads the login form and, when
 * online, asks the login fragment to create an account. target is cast to MainActivity or
 * LoginFragment according to kind, so the pair must match or the cast throws.
 */
package app.ui;

import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;

import app.billing.ui.LoginBinding;
import app.data.AppGlobals;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import net.priletro.assistant.MainActivity;
import net.priletro.assistant.fragment.LoginFragment;

public final class ActionClickListener implements View.OnClickListener {


    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // A tap is accepted only when more than refreshDelay has passed since the last
                // accepted one. With refreshDelay 1000 and lastUpdateTime 5000, a tap at 5600 is
                // dropped, while one at 6100 runs and becomes the new mark.
                if (elapsedRealtime - mainActivity.lastUpdateTime > mainActivity.refreshDelay) {
                    mainActivity.lastUpdateTime = elapsedRealtime;
                    MenuItem menuItem = mainActivity.languageMenuItem;
                    Intrinsics.checkNotNull(menuItem);
                    mainActivity.onOptionsItemSelected(menuItem);
                    return;
                }
                return;
            default:
                LoginFragment loginFragment = (LoginFragment) this.target;
                LoginBinding loginBinding = loginFragment.binding;
                Intrinsics.checkNotNull(loginBinding);
                String email = StringsKt.trim(String.valueOf(loginBinding.email.getText())).toString();
                LoginBinding loginBinding2 = loginFragment.binding;
                Intrinsics.checkNotNull(loginBinding2);
                // Unlike the email, the password is passed untrimmed, so surrounding spaces stay
                // part of it.
                String password = String.valueOf(loginBinding2.password.getText());
                if (AppGlobals.AppUtils.checkInternetConnection(loginFragment.requireActivity())) {
                    loginFragment.createAccount(email, password);
                    return;
                }
                return;
        }
    }
}
