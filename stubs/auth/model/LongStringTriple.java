// Stand-in for a firebase-auth internal SafeParcelable (not served): a time and three strings,
// made by LongStringTripleCreator from its parcel form and written back in the same form.
package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class LongStringTriple extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LongStringTriple> CREATOR = new LongStringTripleCreator();

    public final long time;
    public final String a;
    public final String b;
    public final String c;

    public LongStringTriple(long time, String a, String b, String c) {
        this.time = time;
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, a, false);
        SafeParcelWriter.writeString(dest, 2, b, false);
        SafeParcelWriter.writeLong(dest, 3, time);
        SafeParcelWriter.writeString(dest, 4, c, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
