// Stand-in for a firebase-auth internal SafeParcelable (not served): a token alone,
// made by TokenOnlyCreator from its parcel form and written back in the same form.
package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class TokenOnly extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TokenOnly> CREATOR = new TokenOnlyCreator();

    public final String token;

    public TokenOnly(String token) {
        this.token = token;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, token, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
