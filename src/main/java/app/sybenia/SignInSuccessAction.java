package app.sybenia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import net.priletro.assistant.App;
import net.priletro.assistant.MainActivity;
import net.priletro.assistant.fragment.LoginFragment;

/**
 * Runs after sign-in: updates the UI, restarts MainActivity when possible, and stores userName.
 */
public final class SignInSuccessAction extends ob.l_2 implements nb.a {
    public final LoginFragment fragment;
    public final String userName;
    public final a7.p_2 user;

    public SignInSuccessAction(LoginFragment fragment, a7.p_2 authUser, String userName) {
        super(0);
        this.fragment = fragment;
        this.user = authUser;
        this.userName = userName;
    }

    @Override
    public final Object invoke() {
        int i = LoginFragment.DEFAULT_VALUE;
        LoginFragment fragment = this.fragment;
        fragment.updateUI(this.user);
        // Restarts only when ac.g_2.s().f_3 and j() are both non-null. The user name is saved
        // either way.
        if (ac.g_2.s().f_3 != null && fragment.j() != null) {
            Intent intent = new Intent(fragment.j(), MainActivity.class);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(335544320);
            // Each j() result is checked again before use.
            Context context = fragment.j();
            if (context != null) {
                context.startActivity(intent);
            }
            Activity activity = fragment.j();
            if (activity != null) {
                // Finishing comes after startActivity, so the current activity closes only once
                // the new launch is requested.
                activity.finish();
            }
        }
        App.AppHelper.getSettings().setUserName(this.userName);
        App.AppHelper.saveSettings();
        return cb.y_2.a;
    }
}
