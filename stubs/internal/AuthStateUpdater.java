// Stand-in for firebase-auth's internal static FirebaseAuth.zza(auth, user, token, ...) (no public
// counterpart) as the copied AuthFailureHandler calls it. The in-process FirebaseAuth stand-in
// keeps its own signed-in user, so a user and token from the copied internals change nothing.
package internal;

import auth.model.AuthUser;

import com.google.android.gms.internal.firebase_auth_api.q0_2;
import com.google.firebase.auth.FirebaseAuth;

public final class AuthStateUpdater {
    private AuthStateUpdater() {}

    public static void update(FirebaseAuth auth, AuthUser user, q0_2 token, boolean persist, boolean notify) {
    }
}
