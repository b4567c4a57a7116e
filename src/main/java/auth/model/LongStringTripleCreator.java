package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class LongStringTripleCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel in) {
      int blockEnd = ParcelReader.readHeader(in);
      long longField = 0L;
      String stringFieldA = null;
      String stringFieldB = null;
      String stringFieldC = null;

      while(in.dataPosition() < blockEnd) {
         int fieldHeader = in.readInt();
         switch ((char)fieldHeader)
         {
            case '\u0001':
               stringFieldA = ParcelReader.readString(in, fieldHeader);
               break;
            case '\u0002':
               stringFieldB = ParcelReader.readString(in, fieldHeader);
               break;
            case '\u0003':
               longField = ParcelReader.readLong(in, fieldHeader);
               break;
            case '\u0004':
               stringFieldC = ParcelReader.readString(in, fieldHeader);
               break;
            default:
               ParcelReader.skipUnknownField(in, fieldHeader);
               break;
         }
      }

      ParcelReader.finishHeader(in, blockEnd);
      return new LongStringTriple(longField, stringFieldA, stringFieldB, stringFieldC);
   }

   @Override
   public final Object[] newArray(int size) {
      return new LongStringTriple[size];
   }
}
