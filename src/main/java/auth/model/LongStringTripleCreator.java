package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LongStringTripleCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel in) {
      int blockEnd = SafeParcelReader.validateObjectHeader(in);
      long longField = 0L;
      String stringFieldA = null;
      String stringFieldB = null;
      String stringFieldC = null;

      while(in.dataPosition() < blockEnd) {
         int fieldHeader = in.readInt();
         switch ((char)fieldHeader)
         {
            case '\u0001':
               stringFieldA = SafeParcelReader.createString(in, fieldHeader);
               break;
            case '\u0002':
               stringFieldB = SafeParcelReader.createString(in, fieldHeader);
               break;
            case '\u0003':
               longField = SafeParcelReader.readLong(in, fieldHeader);
               break;
            case '\u0004':
               stringFieldC = SafeParcelReader.createString(in, fieldHeader);
               break;
            default:
               SafeParcelReader.skipUnknownField(in, fieldHeader);
               break;
         }
      }

      SafeParcelReader.ensureAtEnd(in, blockEnd);
      return new LongStringTriple(longField, stringFieldA, stringFieldB, stringFieldC);
   }

   @Override
   public final Object[] newArray(int size) {
      return new LongStringTriple[size];
   }
}
