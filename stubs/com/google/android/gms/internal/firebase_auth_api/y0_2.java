// Stand-in for a firebase-auth internal SafeParcelable record (not served) under the name the copied
// creators use; it carries no fields of its own here and reads past the ones it is given.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class y0_2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<y0_2> CREATOR = new Parcelable.Creator<y0_2>() {
        @Override
        public y0_2 createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            while (in.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(in, in.readInt());
            }
            SafeParcelReader.ensureAtEnd(in, end);
            return new y0_2();
        }

        @Override
        public y0_2[] newArray(int size) {
            return new y0_2[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SafeParcelWriter.finishObjectHeader(dest, SafeParcelWriter.beginObjectHeader(dest));
    }
}
