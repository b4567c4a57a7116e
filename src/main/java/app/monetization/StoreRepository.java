/*
 * Groups the product sku lists with the billing data source. On construction it starts two
 * coroutines in GlobalScope: one posts messages from the billing flow, with failures sent to
 * ErrorLogHandler, and the other runs consumeCredits. Callers read per-sku state and purchase
 * availability through it and share its purchase event flow.
 */
package app.monetization;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;

import net.priletro.assistant.billing.BillingDataSource;

public final class StoreRepository {
    public static final String TAG = Reflection.getOrCreateKotlinClass(StoreRepository.class).getSimpleName();
    /**
     * The five credit skus. allSkus is these plus premium, and subscriptions are listed separately
     * in subscriptionSkus.
     */
    public static final String[] creditSkus = {"sku_auto_consume_credits_100000", "sku_auto_consume_credits_250000", "sku_auto_consume_credits_500000", "sku_auto_consume_credits_1000000", "sku_auto_consume_credits_2000000"};
    public static final String[] allSkus = {"premium", "sku_auto_consume_credits_100000", "sku_auto_consume_credits_250000", "sku_auto_consume_credits_500000", "sku_auto_consume_credits_1000000", "sku_auto_consume_credits_2000000"};

    public static final String[] subscriptionSkus = {"sub_basic_monthly", "sub_basic_yearly"};

    public final BillingDataSource billing;
    // billing under the name SamplesPanelBinding reads.
    public final BillingDataSource store;
    public final MutableSharedFlow<Integer> events;
    public final CoroutineScope scope;

    public SkuState getSkuState(String sku) {
        Intrinsics.checkNotNullParameter(sku, "sku");
        // A sku missing from skuStateMap makes checkNotNull throw a NullPointerException, so only
        // skus known to the billing source may be passed.
        Object value = billing.skuStateMap.get(sku);
        Intrinsics.checkNotNull(value);
        return new SkuState((StateFlow) value);
    }

    /** True when the sku is not owned and its details have loaded. */
    public Flow<Boolean> canPurchase(String sku) {
        return billing.canPurchase(sku);
    }

    // Other names the callers use for billing and events.
    public BillingDataSource getBillingDataSource() {
        return billing;
    }

    public MutableSharedFlow<Integer> getPurchaseEvents() {
        return events;
    }

    public StoreRepository(BillingDataSource billingDataSource, Object arg) {
        CoroutineScope coroutineScope = GlobalScope.INSTANCE;
        billing = billingDataSource;
        store = billingDataSource;
        scope = coroutineScope;
        // No replay and no buffer with SUSPEND: an emit waits until every current subscriber has
        // taken the value, and a value emitted when there are no subscribers is lost.
        events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        ErrorLogHandler errorLogHandler = new ErrorLogHandler();
        PostMessagesCoroutine postMessagesCoroutine = new PostMessagesCoroutine(this, null);
        // GlobalScope ties neither coroutine to a lifecycle, so each StoreRepository that is built
        // starts its own pair.
        BuildersKt.launch(coroutineScope, errorLogHandler, CoroutineStart.DEFAULT, (s, continuation) -> postMessagesCoroutine.postMessagesFromBillingFlow(continuation));
        // This launch has no ErrorLogHandler, so its uncaught exceptions do not go to logCrash.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, continuation) -> new StoreRepoConsumeCreditsCoroutine(this).consumeCredits(continuation));

    }
}
