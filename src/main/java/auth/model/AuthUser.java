/*
 * Abstract contract for a signed-in user record. It exposes identity fields such as uid, email and
 * phone number, together with provider entries, metadata and a token holder kept by subclasses. As
 * an AbstractSafeParcelable, each concrete subclass must also write itself to a parcel. The
 * setters for the token holder and the provider list let callers replace that state after
 * construction.
 */
package auth.model;

import com.google.android.gms.internal.ads.qs;
import com.google.android.gms.internal.firebase_auth_api.q0_2;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class AuthUser extends AbstractSafeParcelable implements UserInfo {
   public abstract String getUid();

   public abstract String getProviderId();

   public abstract String getDisplayName();

   public abstract String getEmail();

   public abstract core.UserMetadata getUserMetadata();

   public abstract internal.UserRecord getCreationMetadata();

   public abstract boolean isEmailVerified();

   public abstract String getTenantId();

   public abstract void setTokenHolder(q0_2 tokenHolder);

   public abstract String getPhoneNumber();

   /**
    * Takes a raw ArrayList, so element types are not checked at compile time.
    */
   public abstract void setProviders(ArrayList providers);

   public abstract List<? extends UserInfo> getProviders();

   public abstract List getUserInfos();

   /**
    * Takes a raw List, so callers must pass elements of the type the subclass expects.
    */
   public abstract internal.UserRecord linkProviders(List providers);

   public abstract q0_2 getTokenHolder();

   public abstract qs getRawUserInfo();
}
