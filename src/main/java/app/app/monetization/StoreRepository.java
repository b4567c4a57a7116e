package app.monetization;

import java.util.HashMap;

import net.priletro.assistant.billing.BillingDataSource;

public final class StoreRepository {
    public static final String TAG = ob.v_2.a(StoreRepository.class).a();
    public static final String[] creditSkus = {"sku_auto_consume_credits_100000", "sku_auto_consume_credits_250000", "sku_auto_consume_credits_500000", "sku_auto_consume_credits_1000000", "sku_auto_consume_credits_2000000"};
    /**
     * allSkus is premium plus every credit sku, with no subscriptions; adding a credit sku means
     * updating both arrays.
     */
    public static final String[] allSkus = {"premium", "sku_auto_consume_credits_100000", "sku_auto_consume_credits_250000", "sku_auto_consume_credits_500000", "sku_auto_consume_credits_1000000", "sku_auto_consume_credits_2000000"};

    public static final String[] subscriptionSkus = {"sub_basic_monthly", "sub_basic_yearly"};

    public final BillingDataSource billing;
    public final ac.c0_2 events;
    public final xb.e0_2 scope;

    /**
     * The sku must be in skuStateMap; no default state is built for an unknown sku.
     */
    public SkuState getSkuState(String sku) {
        ob.j_2.e(sku, "sku");
        BillingDataSource repositoryBilling = billing;
        repositoryBilling.getClass();
        HashMap skuStates = repositoryBilling.skuStateMap;
        Object value = skuStates.get(sku);
        ob.j_2.b(value);
        return new SkuState((ac.y_2) value);
    }

    public StoreRepository(BillingDataSource billingDataSource, c0.a arg) {
        xb.d1_2 coroutineScope = xb.d1_2.a;
        billing = billingDataSource;
        scope = coroutineScope;
        events = ac.e0_2.h(0, 7);
        ErrorLogHandler errorLogHandler = new ErrorLogHandler();
        PostMessagesCoroutine postMessagesCoroutine = new PostMessagesCoroutine(this, null);
        // Both coroutines start as soon as the repository is built; only the message-posting one
        // gets ErrorLogHandler.
        i9.w_2.i(coroutineScope, errorLogHandler, postMessagesCoroutine, 2);
        i9.w_2.i(coroutineScope, null, new StoreRepoConsumeCreditsCoroutine(this, null), 3);

    }
}
