// Stand-in for a firebase-auth internal SafeParcelable (not served): a user record of strings, flags and a count,
// made by TenFieldCreator from its parcel form and written back in the same form.
package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class TenField extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TenField> CREATOR = new TenFieldCreator();

    public final String a;
    public final String b;
    public final String c;
    public final String d;
    public final boolean h;
    public final String e;
    public final boolean i;
    public final String f;
    public final int j;
    public final String k;

    public TenField(String a, String b, String c, String d, boolean h, String e, boolean i, String f, int j, String k) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.h = h;
        this.e = e;
        this.i = i;
        this.f = f;
        this.j = j;
        this.k = k;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, a, false);
        SafeParcelWriter.writeString(dest, 2, b, false);
        SafeParcelWriter.writeString(dest, 3, c, false);
        SafeParcelWriter.writeString(dest, 4, d, false);
        SafeParcelWriter.writeBoolean(dest, 5, h);
        SafeParcelWriter.writeString(dest, 6, e, false);
        SafeParcelWriter.writeBoolean(dest, 7, i);
        SafeParcelWriter.writeString(dest, 8, f, false);
        SafeParcelWriter.writeInt(dest, 9, j);
        SafeParcelWriter.writeString(dest, 10, k, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
