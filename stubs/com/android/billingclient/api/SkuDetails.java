// Stand-in for Google Play Billing Library (com.android.billingclient:billing), public API: SkuDetails (the product's
// store listing, read from its JSON as the library does).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String originalJson;
    private final JSONObject parsedJson;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        originalJson = jsonSkuDetails;
        parsedJson = new JSONObject(jsonSkuDetails);
        if (getSku().isEmpty()) throw new IllegalArgumentException("SKU cannot be empty.");
        if (getType().isEmpty()) throw new IllegalArgumentException("SkuType cannot be empty.");
    }

    public String getOriginalJson() { return originalJson; }

    public String getSku() { return parsedJson.optString("productId"); }

    public String getType() { return parsedJson.optString("type"); }

    public String getPrice() { return parsedJson.optString("price"); }

    public long getPriceAmountMicros() { return parsedJson.optLong("price_amount_micros"); }

    public String getPriceCurrencyCode() { return parsedJson.optString("price_currency_code"); }

    public String getTitle() { return parsedJson.optString("title"); }

    public String getDescription() { return parsedJson.optString("description"); }

    /**
     * The library's SkuDetails also reads subscription period, free trial and introductory price
     * fields, which this stub has no getters for.
     */
    public String getIconUrl() { return parsedJson.optString("iconUrl"); }

    @Override
    public boolean equals(Object o) {
        return o instanceof SkuDetails && originalJson.equals(((SkuDetails) o).originalJson);
    }

    @Override
    public int hashCode() { return originalJson.hashCode(); }

    @Override
    public String toString() { return "SkuDetails: " + originalJson; }
}
