package auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import common.Checks;
import util.ParcelWriter;

public final class GithubAuthCredential extends AuthCredential {
   public final String token;
   public static final Parcelable.Creator<GithubAuthCredential> CREATOR = new GithubAuthCredentialCreator();

   public GithubAuthCredential(String token) {
      // The check runs on every construction, so copy() repeats it too.
      Checks.checkNotEmpty(token);
      this.token = token;
   }

   @Override
   public final String getProviderId() {
      return "github.com";
   }

   @Override
   public final AuthCredential copy() {
      return new GithubAuthCredential(this.token);
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int sliceEnd = ParcelWriter.beginObjectHeader(dest, 20293);
      // The token goes in as field 1; the reading side must use the same id.
      ParcelWriter.writeString(dest, 1, this.token);
      ParcelWriter.finishObjectHeader(dest, sliceEnd);
   }

}
