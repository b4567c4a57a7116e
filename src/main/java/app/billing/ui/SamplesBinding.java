package app.billing.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import binding.CloseButtonBinding;
import net.priletro.assistant.R;

/**
 * Binds a layout with an included close button in slot 2 and a recycler view in slot 3, inside a
 * FrameLayout root in slot 0 and a LinearLayout in slot 1. It binds no values. Each pass only
 * clears the flag that invalidateAll set, and the close button is wrapped in a CloseButtonBinding
 * when present.
 */
public final class SamplesBinding extends ListContainerBinding {

    /**
     * The slot numbers must match the indexes read in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_samplesClose, 2);
        sViewsWithIds.put(R.id.samples, 3);
    }
    public long pendingFlags = -1L;
    // views
    public final FrameLayout mboundView0;

    public SamplesBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the array length, so slots 0 through 3 can be filled.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SamplesBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // A missing close-button view yields a null actionView rather than a failed bind.
        super(bindingComponent, root, views[2] != null ? CloseButtonBinding.bind((View) views[2]) : null, ((RecyclerView) views[3]));
        // Slot 0 is the root FrameLayout, and its field is kept so the root view stays reachable
        // by type.
        this.mboundView0 = (FrameLayout) views[0];
        this.mboundView0.setTag(null);
        ((LinearLayout) views[1]).setTag(null);
        // Lets the library find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags marks the binding as up to date, so hasPendingBindings returns
            // false until invalidateAll runs again.
            this.pendingFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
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
            // Replaces the initial -1 with the single flag that the next pass clears.
            pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so nothing is ever marked dirty from outside.
        return false;
    }

    @Override
    public void refreshList() {
    }
}
