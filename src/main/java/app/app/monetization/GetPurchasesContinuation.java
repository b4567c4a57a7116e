package app.monetization;

import net.priletro.assistant.billing.BillingDataSource;

/**
 * Continuation state for getPurchasesImpl, resumed by calling it again with this object.
 */
@hb.e_2(c = "net.priletro.assistant.billing.BillingDataSource", f = "BillingDataSource.kt", l = 371, m = "getPurchases")
public final class GetPurchasesContinuation extends hb.c_2 {
    public String[] skus;
    public Object result;
    public int label;
    public final BillingDataSource source;
    public GetPurchasesContinuation(BillingDataSource billingDataSource, fb.d_2<? super GetPurchasesContinuation> continuation) {
        super((fb.d_2) continuation);
        source = billingDataSource;
    }
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of label as a flag; lower bits are unchanged.
        this.label |= Integer.MIN_VALUE;
        // Both arguments go in as null; only this object carries state.
        return BillingDataSource.getPurchasesImpl(this.source, null, null, this);
    }
}
