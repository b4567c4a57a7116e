// Stand-in for play-services-basement's SafeParcelWriter (an internal-package helper) under the
// name the copied firebase-auth credential uses; each call is handed to the real writer.
package util;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelWriter {
    private ParcelWriter() {}

    public static int beginObjectHeader(Parcel dest, int magic) {
        return SafeParcelWriter.beginObjectHeader(dest);
    }

    public static void writeString(Parcel dest, int id, String value) {
        SafeParcelWriter.writeString(dest, id, value, false);
    }

    public static void finishObjectHeader(Parcel dest, int start) {
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
