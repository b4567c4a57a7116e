package app.sybenia;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import net.priletro.assistant.fragment.LoginFragment;

/**
 * Handles the result of reloading the user. Success refreshes the UI from auth.f_3; failure logs
 * and shows a short toast.
 */
public final class ReloadUserListener implements OnCompleteListener {
    public final LoginFragment fragment;

    public ReloadUserListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task task) {
        int i = LoginFragment.DEFAULT_VALUE;
        LoginFragment fragment = this.fragment;
        try {
            boolean isSuccessful = task.isSuccessful();
            String str = "LoginFragment";
            if (isSuccessful) {
                FirebaseAuth firebaseAuth = fragment.auth;
                fragment.updateUI(firebaseAuth.f_3);
            } else {
                Log.e(str, "reload", task.getException());
                Toast.makeText(fragment.l(), "Failed to reload user.", 0).show();
            }
        } catch (Exception e) {
            e7.f crashlytics = e7.f.a();
            StringBuilder sb = new StringBuilder("reload_");
            FirebaseAuth firebaseAuth2 = fragment.auth;
            a7.p_2 currentUser = firebaseAuth2.f_3;
            sb.append(currentUser != null ? currentUser.I0() : null);
            crashlytics.b(sb.toString());
            e7.f.a().c(e);
        }
    }
}
