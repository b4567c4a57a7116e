/*
 * Rebuilds a FourStringBoolean from a safe-parcel stream. It reads the object header to get the
 * end offset, then decodes each tagged field by its id until it reaches that offset. The collected
 * values then go to the constructor. A field missing from the parcel keeps its default: null for
 * the strings, false for the flag.
 */
package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FourStringBooleanCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel in) {
      int end = SafeParcelReader.validateObjectHeader(in);
      String stringFieldA = null;
      String stringFieldB = null;
      String stringFieldC = null;
      String stringFieldD = null;
      boolean booleanField = false;

      while(in.dataPosition() < end) {
         int header = in.readInt();
         // Casting to char keeps the low 16 bits of the header, which hold the field id.
         char fieldId = (char)header;
         switch (fieldId) {
            case 1: stringFieldA = SafeParcelReader.createString(in, header); break;
            case 2: stringFieldB = SafeParcelReader.createString(in, header); break;
            case 3: stringFieldC = SafeParcelReader.createString(in, header); break;
            case 4: stringFieldD = SafeParcelReader.createString(in, header); break;
            case 5: booleanField = SafeParcelReader.readBoolean(in, header); break;
            // Unknown ids are skipped, so parcels written with extra fields still decode.
            default: SafeParcelReader.skipUnknownField(in, header); break;
         }
      }

      // Throws if reading stopped anywhere other than the end offset.
      SafeParcelReader.ensureAtEnd(in, end);
      return new FourStringBoolean(stringFieldA, stringFieldB, stringFieldC, stringFieldD, booleanField);
   }

   @Override
   public final Object[] newArray(int size) {
      return new FourStringBoolean[size];
   }
}
