/*
 * Saved state for resuming the consumePurchase suspend function of BillingDataSource. Between
 * suspensions it keeps the purchase, the service, the last result and the label, and each
 * resumption calls consumePurchaseImpl with this object.
 */
package app.monetization;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.android.billingclient.api.Purchase;

import net.priletro.assistant.billing.BillingDataSource;

@DebugMetadata(c = "net.priletro.assistant.billing.BillingDataSource", f = "BillingDataSource.kt", l = 596, m = "consumePurchase")
public final class ConsumePurchaseContinuation extends ContinuationImpl {
    public Purchase purchase;
    public BillingDataSource service;
    public Object result;
    public int label;
    public final BillingDataSource source;
    public ConsumePurchaseContinuation(BillingDataSource billingDataSource, Continuation<? super ConsumePurchaseContinuation> continuation) {
        super((Continuation) continuation);
        source = billingDataSource;
    }
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the top bit marks a resumption rather than a first call. The purchase argument
        // is null, so the state comes from the saved fields.
        this.label |= Integer.MIN_VALUE;
        return BillingDataSource.consumePurchaseImpl(this.source, null, this);
    }
}
