/*
 * Suspend function of a SKU state and its details that reports whether the item can be bought. It
 * gives true only when the state is unpurchased and the details are present.
 */
package net.priletro.assistant.billing;

import com.android.billingclient.api.SkuDetails;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "net.priletro.assistant.billing.BillingDataSource$canPurchase$1", f = "BillingDataSource.kt", l = {}, m = "invokeSuspend")
public final class CanPurchaseContinuation extends SuspendLambda implements Function3<BillingDataSource.SkuState, SkuDetails, Continuation<? super Boolean>, Object> {
    public SkuDetails details;
    public BillingDataSource.SkuState state;

    public CanPurchaseContinuation(Continuation<? super CanPurchaseContinuation> continuation) {
        super(3, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(BillingDataSource.SkuState skuState, SkuDetails skuDetails, Continuation<? super Boolean> continuation) {
        // Each call builds a fresh instance that holds the two inputs in fields, so concurrent
        // calls do not share state.
        CanPurchaseContinuation canPurchaseContinuation = new CanPurchaseContinuation((Continuation) continuation);
        canPurchaseContinuation.state = skuState;
        canPurchaseContinuation.details = skuDetails;
        return canPurchaseContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        BillingDataSource.SkuState skuState = this.state;
        SkuDetails skuDetails = this.details;
        // Example: SKU_STATE_UNPURCHASED with null details gives false, and any other state with
        // details present also gives false. Only both conditions together give true.
        return Boolean.valueOf(skuState == BillingDataSource.SkuState.SKU_STATE_UNPURCHASED && skuDetails != null);
    }
}
