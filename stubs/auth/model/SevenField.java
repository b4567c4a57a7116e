// Stand-in for a firebase-auth internal SafeParcelable (not served): six strings and a nested record,
// made by SevenFieldCreator from its parcel form and written back in the same form.
package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.firebase_auth_api.a1_2;

public class SevenField extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SevenField> CREATOR = new SevenFieldCreator();

    public final String a;
    public final String b;
    public final String c;
    public final a1_2 d;
    public final String e;
    public final String f;
    public final String g;

    public SevenField(String a, String b, String c, a1_2 d, String e, String f, String g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, a, false);
        SafeParcelWriter.writeString(dest, 2, b, false);
        SafeParcelWriter.writeString(dest, 3, c, false);
        SafeParcelWriter.writeParcelable(dest, 4, d, flags, false);
        SafeParcelWriter.writeString(dest, 5, e, false);
        SafeParcelWriter.writeString(dest, 6, f, false);
        SafeParcelWriter.writeString(dest, 7, g, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
