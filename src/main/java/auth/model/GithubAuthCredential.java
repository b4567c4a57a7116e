/*
 * Holds one non-empty token for the github.com provider. The token is written to a parcel as field
 * 1 and read back through GithubAuthCredentialCreator.
 */
package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class GithubAuthCredential extends AuthCredential {
   public final String token;
   public static final Parcelable.Creator<GithubAuthCredential> CREATOR = new GithubAuthCredentialCreator();

   public GithubAuthCredential(String token) {
      // Throws on a null or empty token, so the token field is never null or empty.
      Preconditions.checkNotEmpty(token);
      this.token = token;
   }

   @Override
   public final String getProviderId() {
      return "github.com";
   }

   @Override
   public final AuthCredential copy() {
      // Builds a new instance with the same String reference, which is safe to share because
      // String is immutable.
      return new GithubAuthCredential(this.token);
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // The position returned here is where finishObjectHeader writes the object's length, so
      // every field write must come between the two calls.
      int sliceEnd = SafeParcelWriter.beginObjectHeader(dest);
      SafeParcelWriter.writeString(dest, 1, this.token, false);
      SafeParcelWriter.finishObjectHeader(dest, sliceEnd);
   }

}
