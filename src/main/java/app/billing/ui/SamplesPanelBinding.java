package app.billing.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.monetization.SubscriptionViewModel;
import app.status.ProStatus;
import app.status.StatusSource;
import binding.CloseButtonBinding;
import net.priletro.assistant.BR;
import net.priletro.assistant.R;

/**
 * Enables or disables the recycler view from a status held by a SubscriptionViewModel. Three flags
 * trigger a pass: 0x1 when the observed LiveData changes, 0x2 when a view model is set, and 0x4 on
 * invalidateAll. Each pass wraps the status in a StatusSource and converts it to LiveData. It then
 * registers that LiveData as local field 0, so its updates come back through onFieldChange.
 * Finally it enables the list unless the current value is true.
 */
public final class SamplesPanelBinding extends SamplesListBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the close button is mapped by id. The recycler view in slot 1 is found by its tag.
    sViewsWithIds.put(R.id.btn_samplesClose, 2);
  }
  public long pendingFlags = -1L;
  // views
  public final FrameLayout mboundView0;

  public SamplesPanelBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private SamplesPanelBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
    super(bindingComponent, root, views[2] != null ? CloseButtonBinding.bind((View) views[2]) : null, ((RecyclerView) views[1]));
    this.mboundView0 = (FrameLayout) views[0];
    this.mboundView0.setTag(null);
    this.recyclerView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.pendingFlags;
      this.pendingFlags = 0;
    }
    SubscriptionViewModel viewModel = this.viewModel;
    boolean canShowSamples = false;
    // 0x7 covers all three flags, so any trigger recomputes the value.
    if ((dirtyFlags & 0x7L) != 0) {
      Boolean value = null;
      LiveData statusData;
      if (viewModel != null) {
        ProStatus status = viewModel.repository.store.status;
        // A new LiveData is built on every pass, wrapped around the view model's current status.
        statusData = FlowLiveDataConversions.asLiveData(new StatusSource<>(status));
      } else {
        statusData = null;
      }
      // Registers the LiveData as local field 0, matching the count of 1 given to the base class.
      // A null value removes the registration.
      updateLiveDataRegistration(0, statusData);
      if (statusData != null) {
        value = (Boolean) statusData.getValue();
      }
      // Treats a null value as false. For example, null or false gives true and the list is
      // enabled, while true gives false and the list is disabled.
      canShowSamples = !(value == null ? false : value.booleanValue());
    }

    if ((dirtyFlags & 0x7L) != 0) {
      this.recyclerView.setEnabled(canShowSamples);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.pendingFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      pendingFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean handled = false;
    // Only local field 0 is registered, so reports for other fields are refused.
    if (localFieldId != 0) {
      return false;
    }
    // Field id 0 means the whole observed object changed, so its flag is set.
    if (fieldId == 0) {
      synchronized (this) {
        this.pendingFlags |= 0x1L;
        handled = true;
      }
    }
    return handled;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((SubscriptionViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(SubscriptionViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Sets the flag before requestRebind so the scheduled pass sees it.
      pendingFlags |= 0x2L;
    }
    // Notifies listeners of property id 4 after storing the new view model.
    notifyPropertyChanged(4);
    requestRebind();
  }
}
