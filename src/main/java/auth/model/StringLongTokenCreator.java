/*
 * Decodes a StringLongToken from a safe-parcel stream. It reads two strings, a long and a nested
 * y0_2 object by field id until the end offset from the header. It then checks that the stream
 * ended there and constructs the result.
 */
package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.y0_2;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringLongTokenCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel in) {
      int end = SafeParcelReader.validateObjectHeader(in);
      // Stays 0 when field 3 is absent; the strings and the token stay null in the same case.
      long longField = 0L;
      String stringFieldA = null;
      String stringFieldB = null;
      y0_2 tokenField = null;

      while(in.dataPosition() < end) {
         int header = in.readInt();
         char fieldId = (char)header;
         switch (fieldId) {
            case 1: stringFieldA = SafeParcelReader.createString(in, header); break;
            case 2: stringFieldB = SafeParcelReader.createString(in, header); break;
            case 3: longField = SafeParcelReader.readLong(in, header); break;
            // The nested token is rebuilt through y0_2.CREATOR from the bytes this header covers.
            case 4: tokenField = SafeParcelReader.createParcelable(in, header, y0_2.CREATOR); break;
            default: SafeParcelReader.skipUnknownField(in, header); break;
         }
      }

      SafeParcelReader.ensureAtEnd(in, end);
      // Constructor order is strings, then the long, then the token, matching ids 1 to 4.
      return new StringLongToken(stringFieldA, stringFieldB, longField, tokenField);
   }

   @Override
   public final Object[] newArray(int size) {
      return new StringLongToken[size];
   }
}
