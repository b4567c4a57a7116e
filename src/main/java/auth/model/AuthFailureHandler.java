/*
 * Connects sign-in callbacks to one FirebaseAuth instance. A successful sign-in passes the user
 * and token holder into the auth state. A failure signs the user out only for selected status
 * codes.
 */
package auth.model;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.q0_2;
import com.google.firebase.auth.FirebaseAuth;

public final class AuthFailureHandler implements internal.SignInResultListener, internal.FailureListener {
   /**
    * Shared by both callbacks; the handler keeps no other state.
    */
   public final FirebaseAuth auth;

   public AuthFailureHandler(FirebaseAuth auth) {
      super();
      this.auth = auth;
   }

   @Override
   public final void onSignedIn(q0_2 tokenHolder, AuthUser user) {
      // Both boolean flags are passed as true; AuthStateUpdater.update defines what they control.
      internal.AuthStateUpdater.update(this.auth, user, tokenHolder, true, true);
   }

   @Override
   public final void onFailure(Status status) {
      int code = status.getStatusCode();
      // Only these three status codes lead to auth.signOut(); any other failure is ignored here.
      if (code == 17011 || code == 17021 || code == 17005) {
         this.auth.signOut();
      }
   }
}
