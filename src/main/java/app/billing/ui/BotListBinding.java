package app.billing.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;

import binding.CloseButtonBinding;
import net.priletro.assistant.R;

/**
 * Binding for the bot list layout. It binds no expressions, so each pass only clears the pending
 * flags.
 */
public final class BotListBinding extends ActionButtonBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_botListClose, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    public long pendingFlags = -1L;

    public BotListBinding(c_2 bindingComponent, View root) {
        // Size 3 covers slots 0 to 2; slots 1 and 2 come from the id table.
        this(bindingComponent, root, ViewDataBinding.Q(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private BotListBinding(c_2 bindingComponent, View root, Object[] views) {
        // A missing included close button leaves actionView null.
        super(bindingComponent, root, views[1] != null ? CloseButtonBinding.bind((View) views[1]) : null);
        ((LinearLayout) views[0]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        O();
    }

    @Override
    public void J() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }

    @Override
    public boolean N() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public void O() {
        synchronized (this) {
            pendingFlags = 0x2L;
        }
        T();
    }

    @Override
    public boolean R(Object object, int localFieldId, int fieldId) {
        return false;
    }
}
