package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class TenFieldCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel in) {
      int end = ParcelReader.readHeader(in);
      String strA = null;
      String strB = null;
      String strC = null;
      String strD = null;
      String strE = null;
      String strF = null;
      // An absent boolean reads as false and an absent int as 0, so a missing field looks the same
      // as a written default.
      boolean boolH = false;
      boolean boolI = false;
      int intJ = 0;
      String strK = null;

      while(in.dataPosition() < end) {
         int header = in.readInt();
         char fieldId = (char)header;
         switch (fieldId) {
            case 1: strA = ParcelReader.readString(in, header); break;
            case 2: strB = ParcelReader.readString(in, header); break;
            case 3: strC = ParcelReader.readString(in, header); break;
            case 4: strD = ParcelReader.readString(in, header); break;
            case 5: boolH = ParcelReader.readBoolean(in, header); break;
            case 6: strE = ParcelReader.readString(in, header); break;
            case 7: boolI = ParcelReader.readBoolean(in, header); break;
            case 8: strF = ParcelReader.readString(in, header); break;
            // Id 9 is the only int; a header of 0x00040009 casts to 9 and lands here.
            case 9: intJ = ParcelReader.readInt(in, header); break;
            case 10: strK = ParcelReader.readString(in, header); break;
            default: ParcelReader.skipUnknownField(in, header); break;
         }
      }

      ParcelReader.finishHeader(in, end);
      // Arguments follow field ids 1 to 10, not the order the locals are declared in; keep that
      // order when adding a field.
      return new TenField(strA, strB, strC, strD, boolH, strE, boolI, strF, intJ, strK);
   }

   @Override
   public final Object[] newArray(int size) {
      return new TenField[size];
   }
}
