/*
 * Binds a list screen: a close button include and a RecyclerView inside a LinearLayout under the
 * root FrameLayout. The constructor maps four view slots and wraps slot 2 in a CloseButtonBinding
 * when that slot is present. It then clears the binding tags on the frame and the inner layout,
 * stores the binding on the root, and invalidates.
 */
package app.billing.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import binding.CloseButtonBinding;

/**
 * This layout has no bound expressions: executeBindings only clears the flags, onFieldChange
 * ignores every change, and onDataChanged() does nothing.
 */
public final class ItemListBinding extends ItemListBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final FrameLayout mboundView0;

    static {
        // Slots 2 and 3 are found by id; slots 0 and 1 are found by their binding tags.
        viewIds.put(net.priletro.assistant.R.id.btn_Close, 2);
        viewIds.put(net.priletro.assistant.R.id.rvItems, 3);
    }

    public ItemListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private ItemListBinding(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        // When slot 2 is empty, closeButtonBinding stays null.
        super(bindingComponent, root,
                mapBindings[2] != null ? CloseButtonBinding.bind((View) mapBindings[2]) : null,
                (RecyclerView) mapBindings[3]);
        this.mboundView0 = (FrameLayout) mapBindings[0];
        this.mboundView0.setTag(null);
        ((LinearLayout) mapBindings[1]).setTag(null);
        root.setTag(net.priletro.assistant.R.id.dataBinding, this);
        // Leaves bit 2 pending until the first executeBindings clears it.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts every variable id, ignores the value and returns true.
        return variableSet;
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
            // Only invalidateAll sets a flag here, so hasPendingBindings is true only from an
            // invalidate until the next executeBindings.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed change ever requests a rebind.
        return false;
    }

    @Override
    public final void onDataChanged() {
    }
}
