package app.sybenia;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import net.priletro.assistant.fragment.LoginFragment;

/**
 * Handles the result of reloading the user. Success refreshes the UI from auth.f_3; failure logs
 * and shows a short toast.
 */
public final class ReloadUserListener implements OnCompleteListener<Void> {
    public final LoginFragment fragment;

    public ReloadUserListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        int i = LoginFragment.DEFAULT_VALUE;
        LoginFragment fragment = this.fragment;
        try {
            boolean isSuccessful = task.isSuccessful();
            String str = "LoginFragment";
            if (isSuccessful) {
                FirebaseAuth firebaseAuth = fragment.auth;
                fragment.updateUI(firebaseAuth.getCurrentUser());
            } else {
                Log.e(str, "reload", task.getException());
                Toast.makeText(fragment.getContext(), "Failed to reload user.", 0).show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            StringBuilder sb = new StringBuilder("reload_");
            FirebaseAuth firebaseAuth2 = fragment.auth;
            FirebaseUser currentUser = firebaseAuth2.getCurrentUser();
            sb.append(currentUser != null ? currentUser.getUid() : null);
            crashlytics.log(sb.toString());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
