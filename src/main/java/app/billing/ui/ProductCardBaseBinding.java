/*
 * Declares the abstract binding for a product card: a buy button, title, description and price
 * texts, and the sku, the SkuState and the MakePurchaseFragment (held as viewModel) that a
 * subclass reads. All three setters are left abstract.
 */
package app.billing.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.monetization.MakePurchaseFragment;
import app.monetization.SubscriptionViewModel;

public abstract class ProductCardBaseBinding extends ViewDataBinding {
    public String sku;
    public SubscriptionViewModel.SkuState productInfo;
    /**
     * Its type is the purchase fragment, even though the field is named viewModel.
     */
    public MakePurchaseFragment viewModel;
    public final AppCompatButton buyButton;
    public final AppCompatTextView descriptionText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView titleText;

    public abstract void setViewModel(MakePurchaseFragment viewModel);

    public abstract void setSku(String sku);

    public abstract void setProductInfo(SubscriptionViewModel.SkuState productInfo);

    public ProductCardBaseBinding(Object bindingComponent, View root, AppCompatButton buyButton,
            AppCompatTextView descriptionText, AppCompatTextView priceText, AppCompatTextView titleText) {
        // Reserves four local field ids for values that a subclass observes.
        super(bindingComponent, root, 4);
        this.buyButton = buyButton;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.titleText = titleText;
    }
}
