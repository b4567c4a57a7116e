// Stand-in for a firebase-auth internal callback (not served): told of a signed-in user and its token.
package internal;

import auth.model.AuthUser;

import com.google.android.gms.internal.firebase_auth_api.q0_2;

public interface SignInResultListener {
    void onSignedIn(q0_2 tokenHolder, AuthUser user);
}
