/*
 * Dispatches a click by kind. Kind 0 opens the bots screen on MainActivity and closes the
 * navigation drawer, and kind 1 dismisses the what's-new fragment. Any other value reloads the
 * user on LoginFragment when a network connection is available. target must be the type its kind
 * expects, or the cast throws ClassCastException.
 */
package app.ui;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.data.AppGlobals;
import kotlin.jvm.internal.Intrinsics;
import net.priletro.assistant.MainActivity;
import net.priletro.assistant.WhatsNewFragment;
import net.priletro.assistant.fragment.LoginFragment;

public final class DrawerClickListener implements View.OnClickListener {


    public final int kind;
    public final Object target;

    public DrawerClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                // openBots runs before the drawer check, so if drawerLayout was never initialised,
                // the bots screen has already been opened when the exception is thrown.
                mainActivity.openBots();
                DrawerLayout drawerLayout = mainActivity.drawerLayout;
                if (drawerLayout != null) {
                    drawerLayout.closeDrawers();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    throw null;
                }
            case 1:
                WhatsNewFragment whatsNewFragment = (WhatsNewFragment) this.target;
                whatsNewFragment.dismissWhatsNew();
                return;
            default:
                LoginFragment loginFragment = (LoginFragment) this.target;
                if (AppGlobals.AppUtils.checkInternetConnection(loginFragment.requireActivity())) {
                    loginFragment.reloadUser();
                    return;
                }
                return;
        }
    }
}
