/*
 * Binds the sliders screen as a MainBinding: an input EditText, a fragment container, the
 * CoordinatorLayout root, and two RecyclerViews for role and style, each inside a
 * NestedScrollView. The only bound value is the input's hint, the optional string wrapped in
 * parentheses. No variables or observed fields exist, so setVariable and onFieldChange change
 * nothing, and the hint is written only when executeBindings finds bit 2.
 */
package app.billing.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class SlidersFragmentBinding extends MainBinding {
    /**
     * Slots 2 to 6 are found by id; slot 0, the root, and slot 1, the input, are found by their
     * binding tags.
     */
    public static final SparseIntArray sliderIds = new SparseIntArray();
    /**
     * Starts with every bit set, so the first executeBindings pass sees all flags dirty.
     */
    public long dirtyFlags = -1L;

    static {
        sliderIds.put(net.priletro.assistant.R.id.fragment_container_sliders, 2);
        sliderIds.put(net.priletro.assistant.R.id.nested_scroll_view, 3);
        sliderIds.put(net.priletro.assistant.R.id.sliderRole, 4);
        sliderIds.put(net.priletro.assistant.R.id.nested_scroll_view2, 5);
        sliderIds.put(net.priletro.assistant.R.id.sliderStyle, 6);
    }

    public SlidersFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 root, 1 input, 2 container, 3 and 5 scroll views, 4 and 6 the role and
        // style lists.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sliderIds));
    }

    private SlidersFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        super(bindingComponent, root, (EditText) mapBindings[1], (FrameLayout) mapBindings[2],
                (CoordinatorLayout) mapBindings[0], (RecyclerView) mapBindings[4], (RecyclerView) mapBindings[6]);
        // The scroll views are not kept as fields; only their types are checked.
        NestedScrollView scrollView = (NestedScrollView) mapBindings[3];
        NestedScrollView scrollView2 = (NestedScrollView) mapBindings[5];
        this.inputEdit.setTag(null);
        // Clearing the binding tags here leaves them free for other uses of setTag on these views.
        this.coordinatorLayout.setTag(null);
        root.setTag(net.priletro.assistant.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only invalidateAll sets bit 2, so the hint is rebuilt only after a full invalidate, such as the
        // one at construction.
        if ((dirtyFlags & 2L) != 0L) {
            // The hint is built from the resource on each full invalidate, so it follows the
            // current resources.
            this.inputEdit.setHint("(" + this.inputEdit.getResources().getString(net.priletro.assistant.R.string.optional) + ")");
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts any variable id, ignores the value and returns true.
        return variableSet;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                // True from construction until the first executeBindings, and again after each
                // invalidateAll.
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the hint bit and the only bit that executeBindings reads.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so outside changes never set bits here.
        return false;
    }
}
