/*
 * Same code as CanBuyUpdateHandler. A one-argument function object that discards its argument and
 * calls MakePurchaseFragment.bindSkuTitle with the captured fragment, message, live values and
 * sku.
 */
package app.monetization;

import androidx.lifecycle.LiveData;
import android.text.Spannable;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MessageUpdateHandler extends Lambda implements Function1 {
    public final MakePurchaseFragment fragment;
    public final MediatorLiveData<Spannable> message;
    public final LiveData<String> skuLive;
    public final LiveData<Boolean> canBuyLive;
    public final String sku;

    public MessageUpdateHandler(MakePurchaseFragment fragment, MediatorLiveData<Spannable> message, LiveData<String> skuLive, LiveData<Boolean> canBuyLive, String sku) {
        super(1);
        this.fragment = fragment;
        this.message = message;
        this.skuLive = skuLive;
        this.canBuyLive = canBuyLive;
        this.sku = sku;
    }

    @Override
    public Object invoke(Object obj) {
        // Because the argument is ignored, every trigger leads to the same full rebuild of the
        // message.
        MakePurchaseFragment.bindSkuTitle(fragment, message, skuLive, canBuyLive, sku);
        return Unit.INSTANCE;
    }
}
