// Stand-in for Google Play Billing Library (com.android.billingclient:billing), public API: Purchase (read from the
// purchase JSON as the library does).
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject parsedJson;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.parsedJson = new JSONObject(jsonPurchaseInfo);
    }

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    public String getOriginalJson() { return originalJson; }

    public String getSignature() { return signature; }

    public String getOrderId() { return parsedJson.optString("orderId"); }

    public String getPackageName() { return parsedJson.optString("packageName"); }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        JSONArray ids = parsedJson.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) skus.add(ids.optString(i));
        } else if (parsedJson.has("productId")) {
            skus.add(parsedJson.optString("productId"));
        }
        return skus;
    }

    public long getPurchaseTime() { return parsedJson.optLong("purchaseTime"); }

    public String getPurchaseToken() { return parsedJson.optString("token", parsedJson.optString("purchaseToken")); }

    public int getPurchaseState() {
        // The JSON holds the store's raw state: 4 is pending, anything else is purchased.
        return parsedJson.optInt("purchaseState", 1) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public int getQuantity() { return parsedJson.optInt("quantity", 1); }

    public boolean isAcknowledged() { return parsedJson.optBoolean("acknowledged", true); }

    /**
     * The library's Purchase also has getDeveloperPayload and getAccountIdentifiers, which this
     * stub lacks.
     */
    public boolean isAutoRenewing() { return parsedJson.optBoolean("autoRenewing"); }

    @Override
    public boolean equals(Object o) {
        // The signature is compared with equals, so a null signature throws here, while the
        // library's null-tolerant TextUtils.equals comparison does not.
        return o instanceof Purchase && originalJson.equals(((Purchase) o).originalJson)
                && signature.equals(((Purchase) o).signature);
    }

    @Override
    public int hashCode() { return originalJson.hashCode(); }

    @Override
    public String toString() { return "Purchase. Json: " + originalJson; }
}
