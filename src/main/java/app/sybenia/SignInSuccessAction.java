/*
 * Finishes a sign-in when invoked. The stored user goes to updateUI, MainActivity is restarted and
 * the hosting activity finishes, and the user name is written to settings and saved. The restart
 * happens only while a user is signed in and the fragment has an activity.
 */
package app.sybenia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import net.priletro.assistant.App;
import net.priletro.assistant.MainActivity;
import net.priletro.assistant.fragment.LoginFragment;

public final class SignInSuccessAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final LoginFragment fragment;
    public final String userName;
    public final FirebaseUser user;

    public SignInSuccessAction(LoginFragment fragment, FirebaseUser authUser, String userName) {
        super(0);
        this.fragment = fragment;
        this.user = authUser;
        this.userName = userName;
    }

    @Override
    public final kotlin.Unit invoke() {
        fragment.updateUI(this.user);
        // Restarts only when the current user and getActivity() are both non-null. The user name
        // is saved either way.
        if (FirebaseAuth.getInstance().getCurrentUser() != null && fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
            // CLEAR_TOP removes the activities above an existing MainActivity in its task instead
            // of stacking a new copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Each getActivity() result is checked again before use.
            Context context = fragment.getActivity();
            if (context != null) {
                context.startActivity(intent);
            }
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
        // finish() does not end this method, so the name is saved even after the activity is told
        // to close.
        App.AppHelper.getSettings().setUserName(this.userName);
        App.AppHelper.saveSettings();
        return kotlin.Unit.INSTANCE;
    }
}
