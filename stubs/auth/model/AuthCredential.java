// Stand-in for firebase-auth's AuthCredential base as the copied credentials extend it (not
// served; the app's own sign-in uses com.google.firebase.auth.AuthCredential): a parcelable
// credential naming its provider.
package auth.model;

public abstract class AuthCredential extends safeparcel.ParcelableBase {
    public abstract String getProviderId();

    public abstract AuthCredential copy();
}
