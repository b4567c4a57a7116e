/*
 * Saved state for resuming the getPurchases suspend function of BillingDataSource: the skus array,
 * the last result and the label.
 */
package app.monetization;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import net.priletro.assistant.billing.BillingDataSource;

@DebugMetadata(c = "net.priletro.assistant.billing.BillingDataSource", f = "BillingDataSource.kt", l = 371, m = "getPurchases")
public final class GetPurchasesContinuation extends ContinuationImpl {
    public String[] skus;
    public Object result;
    public int label;
    public final BillingDataSource source;
    public GetPurchasesContinuation(BillingDataSource billingDataSource, Continuation<? super GetPurchasesContinuation> continuation) {
        super((Continuation) continuation);
        source = billingDataSource;
    }
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The top bit of label marks this call as a resumption. Both middle arguments are null, so
        // getPurchasesImpl must rely on this object's saved fields.
        this.label |= Integer.MIN_VALUE;
        return BillingDataSource.getPurchasesImpl(this.source, null, null, this);
    }
}
