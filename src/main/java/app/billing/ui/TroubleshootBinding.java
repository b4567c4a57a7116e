package app.billing.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import binding.CloseButtonBinding;

/**
 * Binds the troubleshoot layout with three included item_troubleshoot rows. Dirty bits 1, 2 and 4
 * follow changes in troubleBackground, troubleMicPermission and troubleVersion; only invalidateAll
 * sets bit 8.
 */
public final class TroubleshootBinding extends AbstractTroubleshootBinding {
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(9);
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;
    public final FrameLayout mboundView0;

    static {
        // The three includes hang under slot 2, and their bindings land in slots 4, 5 and 6, the
        // slots cast to ContentBinding in the constructor.
        String[] layouts = {"item_troubleshoot", "item_troubleshoot", "item_troubleshoot"};
        includes.setIncludes(2, layouts, new int[]{4, 5, 6},
                new int[]{net.priletro.assistant.R.layout.item_troubleshoot,
                net.priletro.assistant.R.layout.item_troubleshoot, net.priletro.assistant.R.layout.item_troubleshoot});
        viewIds = new SparseIntArray();
        viewIds.put(net.priletro.assistant.R.id.btn_supportClose, 3);
        viewIds.put(net.priletro.assistant.R.id.nested_content, 7);
        viewIds.put(net.priletro.assistant.R.id.btn_send_email, 8);
    }

    public TroubleshootBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIds));
    }

    private TroubleshootBinding(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        // Slot 3 may be empty, and then supportCloseBinding is null. The items are not in slot
        // order: slot 5 is troubleBackground, slot 6 is troubleMicPermission and slot 4, the first
        // include listed, is troubleVersion.
        super(bindingComponent, root, (AppCompatButton) mapBindings[8],
                mapBindings[3] != null ? CloseButtonBinding.bind((View) mapBindings[3]) : null,
                (ContentBinding) mapBindings[5], (ContentBinding) mapBindings[6], (ContentBinding) mapBindings[4]);
        // The scroll view is not kept as a field; only its type is checked.
        NestedScrollView nestedContent = (NestedScrollView) mapBindings[7];
        this.mboundView0 = (FrameLayout) mapBindings[0];
        this.mboundView0.setTag(null);
        ((LinearLayout) mapBindings[1]).setTag(null);
        ((LinearLayout) mapBindings[2]).setTag(null);
        ViewDataBinding troubleBackground = this.troubleBackground;
        if (troubleBackground != null) {
            setContainedBinding(troubleBackground);
        }
        ViewDataBinding troubleMicPermission = this.troubleMicPermission;
        if (troubleMicPermission != null) {
            setContainedBinding(troubleMicPermission);
        }
        ViewDataBinding troubleVersion = this.troubleVersion;
        if (troubleVersion != null) {
            setContainedBinding(troubleVersion);
        }
        root.setTag(net.priletro.assistant.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No view here is driven by the flags, so they are cleared without being read. Only the
        // three items are refreshed, in the order version, background, microphone.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.troubleVersion);
        executeBindingsOn(this.troubleBackground);
        executeBindingsOn(this.troubleMicPermission);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own flags are checked first, and the lock is released before the items are asked.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.troubleVersion.hasPendingBindings()) {
            return true;
        }
        if (this.troubleBackground.hasPendingBindings()) {
            return true;
        }
        if (this.troubleMicPermission.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // No change handler sets bit 8, so it marks a full invalidate. The invalidate then
            // goes on to each item.
            this.dirtyFlags = 8L;
        }
        this.troubleVersion.invalidateAll();
        this.troubleBackground.invalidateAll();
        this.troubleMicPermission.invalidateAll();
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 2 are troubleBackground, troubleMicPermission and troubleVersion. Only
        // fieldId 0 counts as a change; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeTroubleBackground((ContentBinding) object, fieldId);
            case 1:
                return onChangeTroubleMicPermission((ContentBinding) object, fieldId);
            case 2:
                return onChangeTroubleVersion((ContentBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTroubleBackground(ContentBinding contentBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTroubleMicPermission(ContentBinding contentBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTroubleVersion(ContentBinding contentBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The superclass gets the owner first, then each item in the order version, background,
        // microphone.
        super.setLifecycleOwner(lifecycleOwner);
        this.troubleVersion.setLifecycleOwner(lifecycleOwner);
        this.troubleBackground.setLifecycleOwner(lifecycleOwner);
        this.troubleMicPermission.setLifecycleOwner(lifecycleOwner);
    }
}
