// Stand-in for a firebase-auth internal request helper (not served) under the name the copied
// classes use.
package auth;

import app.ads.internal.MultiTypeHolder;
import callbacks.AuthCallback;
import com.google.android.gms.internal.firebase_auth_api.q0_2;

public class AuthHelper {
    public static void handleTokenResponse(AuthCallback callback, AuthHelper helper, MultiTypeHolder holder, q0_2 token, Boolean isNewUser, Object extra) {
    }
}
