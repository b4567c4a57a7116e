package app.monetization;

import androidx.lifecycle.LiveData;
import android.text.Spannable;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when the can-buy value changes. The new value itself is ignored; the title is rebuilt from
 * both live values, so sku and can-buy state are read together.
 */
public final class CanBuyUpdateHandler extends Lambda implements Function1 {
    public final MakePurchaseFragment fragment;
    public final MediatorLiveData<Spannable> message;
    public final LiveData<String> skuLive;
    public final LiveData<Boolean> canBuyLive;
    public final String sku;

    public CanBuyUpdateHandler(MakePurchaseFragment fragmentThis, MediatorLiveData<Spannable> msg, LiveData<String> skuLive_, LiveData<Boolean> canBuyLive_, String sku_) {
        super(1);
        fragment = fragmentThis;
        message = msg;
        skuLive = skuLive_;
        canBuyLive = canBuyLive_;
        this.sku = sku_;
    }

    @Override
    public Object invoke(Object obj) {
        Boolean canPurchase_ = (Boolean) obj;
        MediatorLiveData<Spannable> message = this.message;
        LiveData<String> skuLive = this.skuLive;
        LiveData<Boolean> canBuyLive = this.canBuyLive;
        MakePurchaseFragment.bindSkuTitle(fragment, message, skuLive, canBuyLive, sku);
        return Unit.INSTANCE;
    }
}
