/*
 * Saved state for resuming the querySkuDetailsAsync suspend function of BillingDataSource. It
 * holds the service, the last result and the label across suspensions.
 */
package app.monetization;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import net.priletro.assistant.billing.BillingDataSource;

@DebugMetadata(c = "net.priletro.assistant.billing.BillingDataSource", f = "BillingDataSource.kt", l = {318, 327}, m = "querySkuDetailsAsync")
public final class QuerySkuDetailsContinuation extends ContinuationImpl {

    public BillingDataSource service;
    public Object result;
    public int label;
    public final BillingDataSource source;
    public QuerySkuDetailsContinuation(BillingDataSource billingDataSource, Continuation<? super QuerySkuDetailsContinuation> continuation) {
        super((Continuation) continuation);
        source = billingDataSource;
    }
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The top bit of label marks a resumption. Only the data source and this object are passed
        // back in.
        this.label |= Integer.MIN_VALUE;
        return BillingDataSource.querySkuDetailsAsyncImpl(this.source, this);
    }
}
