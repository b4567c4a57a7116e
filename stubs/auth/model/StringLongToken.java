// Stand-in for a firebase-auth internal SafeParcelable (not served): two strings, a time and a token record,
// made by StringLongTokenCreator from its parcel form and written back in the same form.
package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.firebase_auth_api.y0_2;

public class StringLongToken extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringLongToken> CREATOR = new StringLongTokenCreator();

    public final String a;
    public final String b;
    public final long time;
    public final y0_2 token;

    public StringLongToken(String a, String b, long time, y0_2 token) {
        this.a = a;
        this.b = b;
        this.time = time;
        this.token = token;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, a, false);
        SafeParcelWriter.writeString(dest, 2, b, false);
        SafeParcelWriter.writeLong(dest, 3, time);
        SafeParcelWriter.writeParcelable(dest, 4, token, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
