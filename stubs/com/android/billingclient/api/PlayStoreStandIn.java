// Part of the stand-in for Google Play Billing Library: not a library class. It is the in-process
// "Play Store" the stand-in BillingClient talks to. Its catalogue and the account's purchases are
// empty: nothing is bought unless a test's own call adds a product and completes a purchase.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlayStoreStandIn {
    private static final Map<String, SkuDetails> catalogue = new LinkedHashMap<>();
    private static final List<Purchase> ownedPurchases = new ArrayList<>();
    private static final List<BillingFlowParams> launchedFlows = new ArrayList<>();
    private static final List<BillingClient> clients = new ArrayList<>();

    private PlayStoreStandIn() {}

    /** Test call: lists a product in the store, as its listing in the Play Console would. */
    public static synchronized void addProduct(SkuDetails details) {
        catalogue.put(details.getSku(), details);
    }

    /** Test call: the user pays for a purchase; every connected client is told, as Play would. */
    public static void completePurchase(Purchase purchase) {
        List<BillingClient> listeners;
        synchronized (PlayStoreStandIn.class) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) ownedPurchases.add(purchase);
            listeners = new ArrayList<>(clients);
        }
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        for (BillingClient client : listeners) {
            client.deliverPurchases(BillingClient.result(BillingClient.BillingResponseCode.OK, ""), purchases);
        }
    }

    /** The billing flows launched so far (the purchase sheets the user saw), oldest first. */
    public static synchronized List<BillingFlowParams> getLaunchedFlows() {
        return new ArrayList<>(launchedFlows);
    }

    /** The purchases the account still owns (consumed ones are gone). */
    public static synchronized List<Purchase> getOwnedPurchases() {
        return new ArrayList<>(ownedPurchases);
    }

    /** Test call: empties the catalogue, the account and the flow record. */
    public static synchronized void reset() {
        catalogue.clear();
        ownedPurchases.clear();
        launchedFlows.clear();
    }

    static synchronized void register(BillingClient client) {
        if (!clients.contains(client)) clients.add(client);
    }

    static synchronized void unregister(BillingClient client) {
        clients.remove(client);
    }

    static synchronized SkuDetails product(String sku) {
        return catalogue.get(sku);
    }

    static synchronized void flowLaunched(BillingFlowParams params) {
        launchedFlows.add(params);
    }

    static synchronized boolean isOwned(String sku) {
        for (Purchase purchase : ownedPurchases) {
            if (purchase.getSkus().contains(sku)) return true;
        }
        return false;
    }

    static synchronized List<Purchase> owned(String skuType) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : ownedPurchases) {
            SkuDetails details = purchase.getSkus().isEmpty() ? null : catalogue.get(purchase.getSkus().get(0));
            String type = details == null ? BillingClient.SkuType.INAPP : details.getType();
            if (type.equals(skuType)) found.add(purchase);
        }
        return found;
    }

    static synchronized boolean acknowledge(String token) {
        for (int i = 0; i < ownedPurchases.size(); i++) {
            Purchase purchase = ownedPurchases.get(i);
            if (purchase.getPurchaseToken().equals(token)) {
                try {
                    JSONObject json = new JSONObject(purchase.getOriginalJson());
                    json.put("acknowledged", true);
                    ownedPurchases.set(i, new Purchase(json.toString(), purchase.getSignature()));
                } catch (JSONException e) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    static synchronized boolean consume(String token) {
        for (int i = 0; i < ownedPurchases.size(); i++) {
            if (ownedPurchases.get(i).getPurchaseToken().equals(token)) {
                ownedPurchases.remove(i);
                return true;
            }
        }
        return false;
    }
}
