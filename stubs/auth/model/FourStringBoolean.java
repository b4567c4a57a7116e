// Stand-in for a firebase-auth internal SafeParcelable (not served): four strings and a flag,
// made by FourStringBooleanCreator from its parcel form and written back in the same form.
package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class FourStringBoolean extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FourStringBoolean> CREATOR = new FourStringBooleanCreator();

    public final String a;
    public final String b;
    public final String c;
    public final String d;
    public final boolean e;

    public FourStringBoolean(String a, String b, String c, String d, boolean e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, a, false);
        SafeParcelWriter.writeString(dest, 2, b, false);
        SafeParcelWriter.writeString(dest, 3, c, false);
        SafeParcelWriter.writeString(dest, 4, d, false);
        SafeParcelWriter.writeBoolean(dest, 5, e);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
