package app.monetization;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.a0_2;

/**
 * Runs when the can-buy value changes. The new value itself is ignored; the title is rebuilt from
 * both live values, so sku and can-buy state are read together.
 */
public final class CanBuyUpdateHandler extends ob.l_2 implements nb.l_2 {
    public final MakePurchaseFragment fragment;
    public final a0_2<CharSequence> message;
    public final LiveData<String> skuLive;
    public final LiveData<Boolean> canBuyLive;
    public final String sku;

    public CanBuyUpdateHandler(MakePurchaseFragment fragmentThis, a0_2 msg, androidx.lifecycle.g_2 skuLive_, androidx.lifecycle.g_2 canBuyLive_, String sku_) {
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
        a0_2<CharSequence> message = this.message;
        LiveData<String> skuLive = this.skuLive;
        LiveData<Boolean> canBuyLive = this.canBuyLive;
        MakePurchaseFragment.bindSkuTitle(fragment, message, skuLive, canBuyLive, sku);
        return cb.y_2.a;
    }
}
