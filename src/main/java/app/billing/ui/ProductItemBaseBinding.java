package app.billing.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.monetization.MakePurchaseFragment;
import app.monetization.SubscriptionViewModel;

/**
 * Base for a product row. Its inputs are the sku, the product state and the purchase fragment held
 * as viewModel. The 4 passed to super matches the four observed live values, ids 0 to 3, in
 * ProductItemBinding.onFieldChange.
 */
public abstract class ProductItemBaseBinding extends ViewDataBinding {
    public String sku;
    public SubscriptionViewModel.SkuState productInfo;
    public MakePurchaseFragment viewModel;
    public final AppCompatButton buyButton;
    public final AppCompatTextView descriptionText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView titleText;

    /**
     * Each setter marks its own dirty bit, so only the views that depend on that input are
     * recomputed.
     */
    public abstract void setViewModel(MakePurchaseFragment viewModel);

    public abstract void setSku(String sku);

    public abstract void setProductInfo(SubscriptionViewModel.SkuState productInfo);

    public ProductItemBaseBinding(Object bindingComponent, View root, AppCompatButton buyButton,
            AppCompatTextView descriptionText, AppCompatTextView priceText, AppCompatTextView titleText) {
        super(bindingComponent, root, 4);
        this.buyButton = buyButton;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.titleText = titleText;
    }
}
