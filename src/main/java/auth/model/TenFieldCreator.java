/*
 * Decodes a TenField from a safe-parcel stream. It reads the end offset from the header, then
 * fills seven strings, two booleans and one int by field id, skipping unknown ids. It checks that
 * the stream ended exactly at the offset and calls the constructor. Absent fields keep null, false
 * or 0.
 */
package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TenFieldCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel in) {
      int end = SafeParcelReader.validateObjectHeader(in);
      String strA = null;
      String strB = null;
      String strC = null;
      String strD = null;
      String strE = null;
      String strF = null;
      boolean boolH = false;
      boolean boolI = false;
      int intJ = 0;
      String strK = null;

      while(in.dataPosition() < end) {
         int header = in.readInt();
         char fieldId = (char)header;
         switch (fieldId) {
            case 1: strA = SafeParcelReader.createString(in, header); break;
            case 2: strB = SafeParcelReader.createString(in, header); break;
            case 3: strC = SafeParcelReader.createString(in, header); break;
            case 4: strD = SafeParcelReader.createString(in, header); break;
            // Ids 5 and 7 are booleans placed between the strings, so the id alone, not the field
            // type, decides which variable a header fills.
            case 5: boolH = SafeParcelReader.readBoolean(in, header); break;
            case 6: strE = SafeParcelReader.createString(in, header); break;
            case 7: boolI = SafeParcelReader.readBoolean(in, header); break;
            case 8: strF = SafeParcelReader.createString(in, header); break;
            case 9: intJ = SafeParcelReader.readInt(in, header); break;
            case 10: strK = SafeParcelReader.createString(in, header); break;
            default: SafeParcelReader.skipUnknownField(in, header); break;
         }
      }

      SafeParcelReader.ensureAtEnd(in, end);
      // Arguments follow field ids 1 to 10. For instance, id 5 fills the fifth slot as boolH, and
      // id 6 fills the sixth as strE.
      return new TenField(strA, strB, strC, strD, boolH, strE, boolI, strF, intJ, strK);
   }

   @Override
   public final Object[] newArray(int size) {
      return new TenField[size];
   }
}
