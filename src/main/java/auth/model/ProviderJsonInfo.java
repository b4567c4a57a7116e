package auth.model;

import org.json.JSONObject;

import safeparcel.ParcelableBase;

/**
 * Subclasses supply a provider id and a JSON form of themselves.
 */
public abstract class ProviderJsonInfo extends ParcelableBase {
   public abstract String getProviderId();

   public abstract JSONObject toJson();
}
