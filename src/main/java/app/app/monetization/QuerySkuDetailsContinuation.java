package app.monetization;

import net.priletro.assistant.billing.BillingDataSource;

/**
 * Continuation state for querySkuDetailsAsyncImpl, resumed by calling it again with this object.
 */
@hb.e_2(c = "net.priletro.assistant.billing.BillingDataSource", f = "BillingDataSource.kt", l = {318, 327}, m = "querySkuDetailsAsync")
public final class QuerySkuDetailsContinuation extends hb.c_2 {

    public BillingDataSource service;
    public Object result;
    public int label;
    public final BillingDataSource source;
    public QuerySkuDetailsContinuation(BillingDataSource billingDataSource, fb.d_2<? super QuerySkuDetailsContinuation> continuation) {
        super((fb.d_2) continuation);
        source = billingDataSource;
    }
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of label as a flag; lower bits are unchanged.
        this.label |= Integer.MIN_VALUE;
        return BillingDataSource.querySkuDetailsAsyncImpl(this.source, this);
    }
}
