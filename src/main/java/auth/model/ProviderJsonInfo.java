/*
 * Abstract parcelable that reports a provider id and can render itself as a JSONObject.
 */
package auth.model;

import org.json.JSONObject;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class ProviderJsonInfo extends AbstractSafeParcelable {
   public abstract String getProviderId();

   public abstract JSONObject toJson();
}
