// Stand-in for a firebase-auth internal SafeParcelable (not served): an id alone,
// made by IdOnlyCreator from its parcel form and written back in the same form.
package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class IdOnly extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IdOnly> CREATOR = new IdOnlyCreator();

    public final String id;

    public IdOnly(String id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, id, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
