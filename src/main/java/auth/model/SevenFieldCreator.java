/*
 * Decodes a SevenField from a safe-parcel stream. After reading the end offset from the header, it
 * loops over the tagged fields and stores six strings and one nested a1_2 parcelable according to
 * their ids. It then checks that the stream stopped at the end offset and builds the object. Any
 * field that is absent stays null.
 */
package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.a1_2;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SevenFieldCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel in) {
      int end = SafeParcelReader.validateObjectHeader(in);
      String strA = null;
      String strB = null;
      String strC = null;
      a1_2 parcelableField = null;
      String strD = null;
      String strE = null;
      String strF = null;

      while(in.dataPosition() < end) {
         int header = in.readInt();
         // For example, a header whose low 16 bits are 4 goes to the nested parcelable branch.
         char fieldId = (char)header;
         switch (fieldId) {
            case 1: strA = SafeParcelReader.createString(in, header); break;
            case 2: strB = SafeParcelReader.createString(in, header); break;
            case 3: strC = SafeParcelReader.createString(in, header); break;
            // a1_2.CREATOR decodes the nested object from the bytes that this header covers.
            case 4: parcelableField = SafeParcelReader.createParcelable(in, header, a1_2.CREATOR); break;
            case 5: strD = SafeParcelReader.createString(in, header); break;
            case 6: strE = SafeParcelReader.createString(in, header); break;
            case 7: strF = SafeParcelReader.createString(in, header); break;
            // Skipping an unknown id moves past it by its declared size, so later fields are not
            // misread.
            default: SafeParcelReader.skipUnknownField(in, header); break;
         }
      }

      SafeParcelReader.ensureAtEnd(in, end);
      // Arguments follow id order, so parcelableField sits between strC and strD.
      return new SevenField(strA, strB, strC, parcelableField, strD, strE, strF);
   }

   @Override
   public final Object[] newArray(int size) {
      return new SevenField[size];
   }
}
