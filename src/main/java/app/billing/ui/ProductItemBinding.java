/*
 * Binds one purchasable product row. The title comes from viewModel.getSkuTitle(sku), the price
 * and description come from the SkuState's live values, and the buy button's state comes from
 * viewModel.canPurchaseSku. Each of these four LiveData values is registered as an observed field,
 * so a change sets its own dirty bit through onFieldChange and asks for a rebind, while each
 * setter sets a bit for its input. executeBindings takes and clears the bits, recomputes only the
 * values whose masks match, puts a not-found string in place of a missing text, and writes only
 * those views. A buy click starts the billing flow through the fragment's SubscriptionViewModel.
 */
package app.billing.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.balysv.materialripple.MaterialRippleLayout;

import callback.ClickListener;
import app.monetization.MakePurchaseFragment;
import app.monetization.SubscriptionViewModel;
import net.priletro.assistant.BR;
import net.priletro.assistant.MainActivity;

/**
 * Dirty bits: 0x1 price live, 0x2 description live, 0x4 can-purchase live, 0x8 title live, 0x10
 * viewModel, 0x20 sku, 0x40 productInfo, 0x80 full invalidate. executeBindings adds bits 0x100 to
 * 0x2000 to its local copy only, to record whether each value was present or missing.
 */
public final class ProductItemBinding extends ProductItemBaseBinding implements ClickListener.ClickHandler {
    /**
     * Maps the image and ripple layout ids to slots 5 and 6. Slots 0 to 4 come from tagged views,
     * whose tags the constructor clears.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final ClickListener buyClickListener;

    static {
        viewIds.put(net.priletro.assistant.R.id.sku_image, 5);
        viewIds.put(net.priletro.assistant.R.id.materialRippleLayout, 6);
    }

    public ProductItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 card, 1 price, 2 title, 3 description, 4 buy button, 5 image, 6 ripple
        // layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private ProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        super(bindingComponent, root, (AppCompatButton) mapBindings[4], (AppCompatTextView) mapBindings[3],
                (AppCompatTextView) mapBindings[1], (AppCompatTextView) mapBindings[2]);
        // The ripple layout and the image are not kept as fields; only their types are checked.
        MaterialRippleLayout rippleLayout = (MaterialRippleLayout) mapBindings[6];
        AppCompatImageView skuImage = (AppCompatImageView) mapBindings[5];
        this.buyButton.setTag(null);
        ((CardView) mapBindings[0]).setTag(null);
        this.descriptionText.setTag(null);
        this.priceText.setTag(null);
        this.titleText.setTag(null);
        root.setTag(net.priletro.assistant.R.id.dataBinding, this);
        // onClick does not check the source id, so id 1 only identifies this listener.
        this.buyClickListener = new ClickListener(this, 1);
        // Sets 0x80, which is in every mask, so the first pass computes all four values.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MakePurchaseFragment viewModel = this.viewModel;
        String sku = this.sku;
        SubscriptionViewModel.SkuState productInfo = this.productInfo;
        // 0xb8 is 0x80 | 0x20 | 0x10 | 0x8, so the title depends on a full invalidate, the sku,
        // the viewModel and its own live value. Example: setSku alone gives 0x20 & 0xb8 = 0x20, so
        // the title is looked up again.
        long titleDirty = dirtyFlags & 0xb8L;
        CharSequence title;
        boolean titleMissing;
        if (titleDirty != 0L) {
            MediatorLiveData titleLive;
            if (viewModel != null) {
                // A LiveData is requested again on every recompute. With no viewModel, null is
                // registered at index 3 and the title is null.
                titleLive = viewModel.getSkuTitle(sku);
            } else {
                titleLive = null;
            }
            // Index 3 here matches case 3 in onFieldChange, which sets bit 0x8.
            updateLiveDataRegistration(3, titleLive);
            if (titleLive != null) {
                title = (CharSequence) titleLive.getValue();
            } else {
                title = null;
            }
            titleMissing = title == null;
            if (titleDirty != 0L) {
                if (titleMissing) {
                    // 0x200 marks a missing title and 0x100 a present one. The not-found title
                    // text is built only when 0x200 is set.
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            titleMissing = false;
            title = null;
        }
        String price;
        boolean priceMissing;
        String description;
        boolean descriptionMissing;
        boolean canPurchase;
        // 0xd7 is the union of the price (0xc1), description (0xc2) and buy (0xd4) masks, so this
        // block is skipped when none of them is dirty. Example: after setSku alone, 0x20 & 0xd7 is
        // 0.
        if ((dirtyFlags & 0xd7L) != 0L) {
            // 0xc1 is 0x80 | 0x40 | 0x1, so the price depends on a full invalidate, productInfo
            // and its own live value; the sku and the viewModel don't affect it.
            long priceDirty = dirtyFlags & 0xc1L;
            if (priceDirty != 0L) {
                LiveData priceLive;
                if (productInfo != null) {
                    priceLive = productInfo.priceLive;
                } else {
                    priceLive = null;
                }
                // Index 0 matches case 0 in onFieldChange, so a price change sets bit 0x1.
                updateLiveDataRegistration(0, priceLive);
                if (priceLive != null) {
                    price = (String) priceLive.getValue();
                } else {
                    price = null;
                }
                priceMissing = price == null;
                if (priceDirty != 0L) {
                    // 8192 (0x2000) marks a missing price and 4096 (0x1000) a present one.
                    dirtyFlags |= priceMissing ? 8192L : 4096L;
                }
            } else {
                priceMissing = false;
                price = null;
            }
            // 0xc2 is 0x80 | 0x40 | 0x2: a full invalidate, productInfo, or a change in the
            // description's live value.
            long descriptionDirty = dirtyFlags & 0xc2L;
            if (descriptionDirty != 0L) {
                LiveData descriptionLive;
                if (productInfo != null) {
                    descriptionLive = productInfo.descriptionLive;
                } else {
                    descriptionLive = null;
                }
                // Index 1 matches case 1 in onFieldChange, which sets bit 0x2.
                updateLiveDataRegistration(1, descriptionLive);
                if (descriptionLive != null) {
                    description = (String) descriptionLive.getValue();
                } else {
                    description = null;
                }
                descriptionMissing = description == null;
                if (descriptionDirty != 0L) {
                    // 2048 (0x800) marks a missing description and 1024 (0x400) a present one.
                    dirtyFlags |= descriptionMissing ? 2048L : 1024L;
                }
            } else {
                description = null;
                descriptionMissing = false;
            }
            // 0xd4 is 0x80 | 0x40 | 0x10 | 0x4, so the buy state depends on a full invalidate,
            // productInfo, the viewModel and its own live value, but not on the sku field.
            if ((dirtyFlags & 0xd4L) != 0L) {
                String productSku = productInfo != null ? productInfo.sku : null;
                LiveData canPurchaseLive;
                if (viewModel != null) {
                    // The sku passed here is productInfo's sku, not the sku field; a null
                    // productInfo passes a null sku.
                    canPurchaseLive = viewModel.canPurchaseSku(productSku);
                } else {
                    canPurchaseLive = null;
                }
                // Index 2 matches case 2 in onFieldChange, which sets bit 0x4.
                updateLiveDataRegistration(2, canPurchaseLive);
                Boolean canPurchaseValue;
                if (canPurchaseLive != null) {
                    canPurchaseValue = (Boolean) canPurchaseLive.getValue();
                } else {
                    canPurchaseValue = null;
                }
                if (canPurchaseValue != null) {
                    canPurchase = canPurchaseValue;
                } else {
                    // A missing LiveData or a null value leaves the button disabled.
                    canPurchase = false;
                }
            } else {
                canPurchase = false;
            }
        } else {
            canPurchase = false;
            description = null;
            price = null;
            priceMissing = false;
            descriptionMissing = false;
        }
        // The not-found title is the string resource formatted with the sku field, so the sku
        // still shows when its title is missing.
        CharSequence titleNotFound = (0x200L & dirtyFlags) != 0L
                ? this.titleText.getResources().getString(net.priletro.assistant.R.string.debug_title_not_found, sku) : null;
        long descriptionFlags = dirtyFlags & 0xc2L;
        // If the description is dirty but missing, the not-found string replaces it. If it is not
        // dirty, it is reset to null and its view is not written.
        if (descriptionFlags != 0L) {
            if (descriptionMissing) {
                description = this.descriptionText.getResources().getString(net.priletro.assistant.R.string.debug_description_not_found);
            }
        } else {
            description = null;
        }
        long priceFlags = dirtyFlags & 0xc1L;
        // Same rule for the price, using the price not-found string.
        if (priceFlags != 0L) {
            if (priceMissing) {
                price = this.priceText.getResources().getString(net.priletro.assistant.R.string.debug_price_not_found);
            }
        } else {
            price = null;
        }
        long titleFlags = 0xb8L & dirtyFlags;
        // Example: a present title is shown as it is, a missing one shows the formatted not-found
        // text, and when the title is not dirty this is null and the view is left alone.
        CharSequence shownTitle = titleFlags != 0L ? (!titleMissing ? title : titleNotFound) : null;
        if ((dirtyFlags & 0xd4L) != 0L) {
            // Enabled and clickable both follow canPurchase, and the listener is attached again
            // each time the buy state is recomputed.
            this.buyButton.setEnabled(canPurchase);
            this.buyButton.setOnClickListener(this.buyClickListener);
            this.buyButton.setClickable(canPurchase);
        }
        if (descriptionFlags != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, description);
        }
        if (priceFlags != 0L) {
            TextViewBindingAdapter.setText(this.priceText, price);
        }
        if (titleFlags != 0L) {
            TextViewBindingAdapter.setText(this.titleText, shownTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x80 is in every mask, so invalidateAll recomputes every view.
            this.dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 are the price, description, can-purchase and title LiveData registered
        // in executeBindings. Each handler sets 0x1, 0x2, 0x4 or 0x8 only for fieldId 0 and
        // returns true; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeProductInfoPriceLive((LiveData) object, fieldId);
            case 1:
                return onChangeProductInfoDescriptionLive((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelCanPurchase((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelSkuTitle((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeProductInfoPriceLive(LiveData priceLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProductInfoDescriptionLive(LiveData descriptionLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCanPurchase(LiveData canPurchase, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSkuTitle(LiveData skuTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The fragment variable feeds setViewModel; any other unknown id returns false.
        if (BR.fragment == variableId) {
            setViewModel((MakePurchaseFragment) variable);
        } else if (BR.sku == variableId) {
            setSku((String) variable);
        } else if (BR.productInfo == variableId) {
            setProductInfo((SubscriptionViewModel.SkuState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(MakePurchaseFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is in the title and buy masks, so a new viewModel refreshes the title and the
            // buy state but not the price or the description.
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setSku(String sku) {
        this.sku = sku;
        synchronized (this) {
            // 0x20 is only in the title mask, so a new sku refreshes only the title.
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final void setProductInfo(SubscriptionViewModel.SkuState productInfo) {
        this.productInfo = productInfo;
        synchronized (this) {
            // 0x40 is in the price, description and buy masks but not in the title mask.
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        // A click does nothing unless both the viewModel and productInfo are set and the fragment
        // has an activity, which is cast to MainActivity. The billing flow is then launched, the
        // back stack is popped, and onPurchaseStarted is called, in that order.
        SubscriptionViewModel.SkuState productInfo = this.productInfo;
        MakePurchaseFragment vm = this.viewModel;
        if (vm != null && productInfo != null) {
            String skuId = productInfo.sku;
            MainActivity activity = (MainActivity) vm.getActivity();
            if (activity != null) {
                SubscriptionViewModel subscriptionViewModel = vm.viewModel;
                subscriptionViewModel.launchBillingFlow(activity, skuId);
                activity.getSupportFragmentManager().popBackStack();
                activity.onPurchaseStarted();
            }
        }
    }
}
