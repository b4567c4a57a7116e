/*
 * Pairs a provider id with a claims map and keeps the map reference it is given, without copying
 * it.
 */
package auth.model;

import java.util.Map;

public final class TokenData {
   public final String providerId;
   public final Map<String, Object> claims;

   public TokenData(String providerId, Map<String, Object> claims) {
      this.providerId = providerId;
      this.claims = claims;
   }

}
