package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class IdOnlyCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel in) {
      int end = ParcelReader.readHeader(in);
      String value = null;

      while(in.dataPosition() < end) {
         int header = in.readInt();
         switch ((char)header)
         {
            case '\u0001':
               value = ParcelReader.readString(in, header);
               break;
            default:
               ParcelReader.skipUnknownField(in, header);
         }
      }

      ParcelReader.finishHeader(in, end);
      return new IdOnly(value);
   }

   @Override
   public final Object[] newArray(int size) {
      return new IdOnly[size];
   }
}
