package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.y0_2;

import safeparcel.ParcelReader;

public final class StringLongTokenCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel in) {
      int end = ParcelReader.readHeader(in);
      long longField = 0L;
      String stringFieldA = null;
      String stringFieldB = null;
      y0_2 tokenField = null;

      while(in.dataPosition() < end) {
         int header = in.readInt();
         // The cast keeps only the low 16 bits as the field id, so a header of 0x00100004 reads as
         // id 4.
         char fieldId = (char)header;
         switch (fieldId) {
            case 1: stringFieldA = ParcelReader.readString(in, header); break;
            case 2: stringFieldB = ParcelReader.readString(in, header); break;
            case 3: longField = ParcelReader.readLong(in, header); break;
            case 4: tokenField = ParcelReader.readParcelable(in, header, y0_2.CREATOR); break;
            // Ids other than 1 to 4 go to skipUnknownField rather than failing the read.
            default: ParcelReader.skipUnknownField(in, header); break;
         }
      }

      ParcelReader.finishHeader(in, end);
      // Absent fields arrive as null strings, 0L or a null token.
      return new StringLongToken(stringFieldA, stringFieldB, longField, tokenField);
   }

   @Override
   public final Object[] newArray(int size) {
      return new StringLongToken[size];
   }
}
