/*
 * Binds a product card to three variables (a MakePurchaseFragment, a sku string and a SkuState),
 * filling the title, price, description and buy button from LiveData that the fragment and
 * SkuState expose. Setters and observed LiveData each set a bit in mDirtyFlags and request a
 * rebind. executeBindings then snapshots those bits, recomputes only the views whose inputs
 * changed, and puts not-found strings in place of missing values. LiveData is observed in four
 * slots: 0 for price, 1 for description, 2 for subscription state and 3 for title. onFieldChange
 * maps these back to bits 0x1, 0x2, 0x4 and 0x8. A button click asks the fragment whether the
 * product's sku can be bought.
 */
package app.billing.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.balysv.materialripple.MaterialRippleLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.monetization.MakePurchaseFragment;
import app.monetization.PurchaseAvailabilityObserver;
import app.monetization.SubscriptionViewModel;
import net.priletro.assistant.BR;
import net.priletro.assistant.R;
import callback.ClickListener;

public final class SkuItemBinding extends ProductCardBaseBinding implements ClickListener.ClickHandler {
  /**
   * Slots 5 and 6 are found by view id; slots 0 to 4 come from binding tags in the layout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Click listener built with this binding as its handler; executeBindings attaches it to the buy
   * button.
   */
  public final ClickListener mCallback;

  /**
   * Bits 0x10, 0x20 and 0x40 mark the fragment, sku and SkuState setters, and 0x80 marks a full
   * invalidate; bits above 0x80 live only in the local copy inside executeBindings. The value
   * starts at -1, so hasPendingBindings is true even before the constructor's invalidateAll.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.sku_image, 5);
    sViewsWithIds.put(R.id.materialRippleLayout, 6);
  }

  public SkuItemBinding(DataBindingComponent c, View v) {
    this(c, v, ViewDataBinding.mapBindings(c, v, 7, null, sViewsWithIds));
  }

  private SkuItemBinding(DataBindingComponent c, View v, Object[] bindings) {
    super(c, v, (AppCompatButton) bindings[4], (AppCompatTextView) bindings[3],
        (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
    MaterialRippleLayout rippleLayout = (MaterialRippleLayout) bindings[6];
    AppCompatImageView skuImage = (AppCompatImageView) bindings[5];
    // Clears the binding tags from the tagged views and the card root once mapping is done.
    this.buyButton.setTag(null);
    ((CardView) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    this.priceText.setTag(null);
    this.descriptionText.setTag(null);
    v.setTag(R.id.dataBinding, this);
    this.mCallback = new ClickListener(this, 1);
    // Sets 0x80, which every input mask in executeBindings includes, so the first pass fills every
    // view.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // Reading and clearing the flags under the lock means a change that arrives during this pass
    // sets its bit again and drives the next pass, so it is not lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MakePurchaseFragment viewModel = this.viewModel;
    String sku = this.sku;
    SubscriptionViewModel.SkuState productInfo = this.productInfo;
    CharSequence title = null;
    boolean titleMissing = false;
    String price = null;
    boolean priceMissing = false;
    String description = null;
    boolean descriptionMissing = false;
    boolean isSubscribed = false;
    String buttonText = null;
    // Bits 0x200, 0x2000 and 0x8000 record a missing title, description and price
    if ((dirtyFlags & 0xb8L) != 0) {
      // Runs for a full invalidate, a new sku, a new fragment or a title LiveData change (0xb8 =
      // 0x80|0x20|0x10|0x08). For example, setSku alone gives 0x20, which passes here but fails
      // 0xd7, so only the title is recomputed.
      MediatorLiveData titleData = null;
      if (viewModel != null) {
        titleData = viewModel.getMvvmTitleVmObservableCollection(sku);
      }
      // Slot 3 must match case 3 in onFieldChange, which sets bit 8.
      updateLiveDataRegistration(3, titleData);
      if (titleData != null) {
        title = (CharSequence) titleData.getValue();
      }
      // With no fragment, titleData stays null, and the title then counts as missing.
      titleMissing = title == null;
      if (titleMissing) {
        dirtyFlags |= 0x200L;
      } else {
        dirtyFlags |= 0x100L;
      }
    }
    // 0xd7 is the union of the price, description and button masks, so a single test skips all
    // three when only title inputs changed.
    if ((dirtyFlags & 0xd7L) != 0) {
      if ((dirtyFlags & 0xc1L) != 0) {
        LiveData priceData = null;
        if (productInfo != null) {
          priceData = productInfo.price;
        }
        // Passing null when SkuState is unset drops any observer left on an earlier price LiveData
        // in slot 0.
        updateLiveDataRegistration(0, priceData);
        if (priceData != null) {
          price = (String) priceData.getValue();
        }
        priceMissing = price == null;
        if (priceMissing) {
          dirtyFlags |= 0x8000L;
        } else {
          dirtyFlags |= 0x4000L;
        }
      }
      if ((dirtyFlags & 0xc2L) != 0) {
        LiveData descriptionData = null;
        if (productInfo != null) {
          descriptionData = productInfo.description;
        }
        updateLiveDataRegistration(1, descriptionData);
        if (descriptionData != null) {
          description = (String) descriptionData.getValue();
        }
        descriptionMissing = description == null;
        if (descriptionMissing) {
          dirtyFlags |= 0x2000L;
        } else {
          dirtyFlags |= 0x1000L;
        }
      }
      // The button depends on the fragment, the SkuState and its slot-2 LiveData (0xd4 =
      // 0x80|0x40|0x10|0x04), but not on the sku variable, since subscription data is looked up by
      // the SkuState's own sku.
      if ((dirtyFlags & 0xd4L) != 0) {
        String productInfoSku = null;
        if (productInfo != null) {
          productInfoSku = productInfo.sku;
        }
        LiveData subscriptionData = null;
        if (viewModel != null) {
          subscriptionData = viewModel.checkSubscriptionDataNotAvailable(productInfoSku);
        }
        updateLiveDataRegistration(2, subscriptionData);
        Boolean subscriptionValue = null;
        if (subscriptionData != null) {
          subscriptionValue = (Boolean) subscriptionData.getValue();
        }
        // A null or unset value counts as false, so the button shows the modify text until the
        // LiveData reports true.
        isSubscribed = (subscriptionValue == null) ? false : subscriptionValue;
        if (isSubscribed) {
          dirtyFlags |= 0x800L;
        } else {
          dirtyFlags |= 0x400L;
        }
        // The button reads subscribe while the sku can be bought and modify otherwise. It takes
        // clicks either way: onClick buys, or opens the subscriptions page.
        buttonText = this.buyButton.getResources()
            .getString(isSubscribed ? R.string.subscribe : R.string.modify);
      }
    }
    CharSequence titleNotFound = null;
    // The not-found title is formatted with the sku variable, so a missing title still shows which
    // sku it belongs to.
    if ((dirtyFlags & 0x200L) != 0) {
      titleNotFound = descriptionText.getResources().getString(R.string.debug_title_not_found, sku);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
      if (descriptionMissing) {
        description = titleText.getResources().getString(R.string.debug_description_not_found);
      }
    }
    if ((dirtyFlags & 0xc1L) != 0) {
      if (priceMissing) {
        price = priceText.getResources().getString(R.string.debug_price_not_found);
      }
    }
    CharSequence titleValue = null;
    if ((dirtyFlags & 0xb8L) != 0) {
      // titleMissing is computed only under this same mask; outside it, titleValue stays null and
      // the title view is not touched.
      titleValue = titleMissing ? titleNotFound : title;
    }
    // The listener and clickable flag are reapplied together with the text whenever the button's
    // inputs change.
    if ((dirtyFlags & 0xd4L) != 0) {
      TextViewBindingAdapter.setText(this.buyButton, buttonText);
      this.buyButton.setOnClickListener(this.mCallback);
      this.buyButton.setClickable(true);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
      TextViewBindingAdapter.setText(this.descriptionText, description);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
      TextViewBindingAdapter.setText(this.priceText, price);
    }
    if ((dirtyFlags & 0xb8L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, titleValue);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 128L;
    }
    requestRebind();
  }

  /**
   * Called when the LiveData in a slot changes, where fieldId 0 means a whole-value change. Each
   * slot sets its own bit and returns true so the base class requests a rebind; any other id
   * returns false and triggers no work.
   */
  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 1L;
          }
          return true;
        }
        return false;
      }
      case 1: {
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 2L;
          }
          return true;
        }
        return false;
      }
      case 2: {
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 4L;
          }
          return true;
        }
        return false;
      }
      case 3: {
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 8L;
          }
          return true;
        }
        return false;
      }
    }
    return false;
  }

  /**
   * Routes a variable to its setter by BR id; an id this layout does not use returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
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

  /**
   * Each setter stores its value, sets its bit, notifies property callbacks and schedules a
   * rebind. Here 0x10 passes 0xb8 and 0xd4 but not 0xc1 or 0xc2, so the title and button are
   * recomputed.
   */
  @Override
  public final void setViewModel(MakePurchaseFragment ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 16L;
    }
    notifyPropertyChanged(3);
    requestRebind();
  }

  @Override
  public final void setSku(String sku) {
    this.sku = sku;
    synchronized (this) {
      mDirtyFlags |= 32L;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }

  /**
   * 0x40 passes the price, description and button masks but not 0xb8, so a new SkuState leaves the
   * title unchanged.
   */
  @Override
  public final void setProductInfo(SubscriptionViewModel.SkuState skuState) {
    this.productInfo = skuState;
    synchronized (this) {
      mDirtyFlags |= 64L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }

  /**
   * Does nothing until both the fragment and the SkuState are set. The sku comes from the SkuState
   * rather than the sku variable, and the fragment acts as lifecycle owner for the availability
   * LiveData.
   */
  @Override
  public final void onClick(int sourceId) {
    // localize instance fields
    java.lang.String sku = null;
    SubscriptionViewModel.SkuState productInfo = this.productInfo;
    MakePurchaseFragment viewModel = this.viewModel;

    boolean viewModelNull = false;
    boolean productInfoNull = false;

    {
      productInfoNull = (productInfo) == (null);
      viewModelNull = (viewModel) == (null);
      if (!viewModelNull && !productInfoNull) {
        sku = productInfo.sku;
        viewModel.canPurchaseSku(sku).observe(viewModel, new PurchaseAvailabilityObserver(viewModel, sku));
      }
    }
  }
}
