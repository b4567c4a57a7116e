// Stand-in for firebase-auth's AuthCredential base as the copied credentials extend it (not
// served; the app's own sign-in uses com.google.firebase.auth.AuthCredential): a parcelable
// credential naming its provider.
package auth.model;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class AuthCredential extends AbstractSafeParcelable {
    public abstract String getProviderId();

    public abstract AuthCredential copy();
}
