package app.billing.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import binding.CloseButtonBinding;
import net.priletro.assistant.R;

/**
 * Binds a list layout that has an included close button in slot 1 and a recycler view in slot 2.
 * It binds no values. invalidateAll sets a flag and schedules a pass, and that pass only clears
 * the flag. The close button is wrapped in a CloseButtonBinding when its view is present.
 */
public final class BotListBinding extends ActionButtonBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must match the indexes the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_botListClose, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    public long pendingFlags = -1L;

    public BotListBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the array length, so slots 0 through 2 can be filled.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private BotListBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // A null slot 1 leaves actionView null instead of failing in CloseButtonBinding.bind.
        super(bindingComponent, root, views[1] != null ? CloseButtonBinding.bind((View) views[1]) : null);
        ((LinearLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears the flags only, with nothing else to write, so hasPendingBindings becomes
            // false.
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
            // Assigning 0x2 replaces the initial -1, so hasPendingBindings stays true until the
            // next pass.
            pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
