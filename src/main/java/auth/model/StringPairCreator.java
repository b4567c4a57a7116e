/*
 * Decodes a StringPair from a safe-parcel stream. Field 1 fills the first string and field 2 the
 * second, and other ids are skipped. The end offset from the header is checked before
 * construction. A missing field leaves its string null.
 */
package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringPairCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel in) {
      int end = SafeParcelReader.validateObjectHeader(in);
      String first = null;
      String second = null;

      // The loop stops at the offset taken from the header, not at the end of the whole parcel.
      while(in.dataPosition() < end) {
         int header = in.readInt();
         char fieldId = (char)header;
         switch (fieldId) {
            case 1: first = SafeParcelReader.createString(in, header); break;
            case 2: second = SafeParcelReader.createString(in, header); break;
            default: SafeParcelReader.skipUnknownField(in, header); break;
         }
      }

      SafeParcelReader.ensureAtEnd(in, end);
      return new StringPair(first, second);
   }

   @Override
   public final Object[] newArray(int size) {
      return new StringPair[size];
   }
}
