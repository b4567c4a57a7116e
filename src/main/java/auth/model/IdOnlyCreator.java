package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IdOnlyCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel in) {
      int end = SafeParcelReader.validateObjectHeader(in);
      String value = null;

      while(in.dataPosition() < end) {
         int header = in.readInt();
         switch ((char)header)
         {
            case '\u0001':
               value = SafeParcelReader.createString(in, header);
               break;
            default:
               SafeParcelReader.skipUnknownField(in, header);
         }
      }

      SafeParcelReader.ensureAtEnd(in, end);
      return new IdOnly(value);
   }

   @Override
   public final Object[] newArray(int size) {
      return new IdOnly[size];
   }
}
