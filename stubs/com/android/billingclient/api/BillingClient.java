// Stand-in for Google Play Billing Library (com.android.billingclient:billing), public API: BillingClient.
// There is no Play Store here: the client talks to PlayStoreStandIn, an in-process store whose
// catalogue and purchases are empty until a test's own call fills them. Launching a billing flow
// buys nothing; only PlayStoreStandIn.completePurchase (called by a test) makes a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Billing client that answers from the in-process PlayStoreStandIn: each callback runs
 * synchronously on the calling thread before the method returns, unlike the library, which talks
 * to the Play service and calls back later.
 */
public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        public Builder enablePendingPurchases() { this.pendingPurchasesEnabled = true; return this; }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            if (!pendingPurchasesEnabled) throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            return new BillingClient(listener);
        }
    }

    static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public boolean isReady() { return ready; }

    /**
     * Setup always succeeds at once with OK, and onBillingServiceDisconnected is never called,
     * whereas the library binds to the Play service and can fail to connect or lose the
     * connection.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        PlayStoreStandIn.register(this);
        listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        ready = false;
        PlayStoreStandIn.unregister(this);
    }

    void deliverPurchases(BillingResult billingResult, List<Purchase> purchases) {
        purchasesUpdatedListener.onPurchasesUpdated(billingResult, purchases);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            listener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."), null);
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            SkuDetails details = PlayStoreStandIn.product(sku);
            if (details != null && details.getType().equals(params.getSkuType())) found.add(details);
        }
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found);
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        if (!ready) {
            listener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."), new ArrayList<>());
            return;
        }
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), PlayStoreStandIn.owned(skuType));
    }

    /**
     * The activity is ignored and no purchase screen opens; an OK result means only that the flow
     * was recorded.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
        String sku = params.getSkuDetails().getSku();
        if (PlayStoreStandIn.product(sku) == null) return result(BillingResponseCode.ITEM_UNAVAILABLE, "Item is not available.");
        if (PlayStoreStandIn.isOwned(sku)) return result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned.");
        // The purchase sheet is "open": nothing is paid until a test completes the purchase.
        PlayStoreStandIn.flowLaunched(params);
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (!ready) {
            listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."));
            return;
        }
        boolean known = PlayStoreStandIn.acknowledge(params.getPurchaseToken());
        listener.onAcknowledgePurchaseResponse(known ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user."));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        if (!ready) {
            listener.onConsumeResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."), params.getPurchaseToken());
            return;
        }
        boolean known = PlayStoreStandIn.consume(params.getPurchaseToken());
        listener.onConsumeResponse(known ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user."), params.getPurchaseToken());
    }
}
