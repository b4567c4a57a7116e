package app.billing.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import app.ui.WhatsNewItem;
import callback.ClickListener;
import net.priletro.assistant.BR;
import net.priletro.assistant.R;
import net.priletro.assistant.WhatsNewFragment;

/**
 * Binds one news item row to a WhatsNewItem view model and a WhatsNewFragment state. Three flags
 * record what changed: 0x1 when the view model is set, 0x2 when the state is set, and 0x4 on
 * invalidateAll. executeBindings copies the item's text, version and enabled values into the views
 * when 0x1 or 0x4 is set. It attaches the two click listeners only on 0x4. Either click calls
 * state.onItemClicked with the item current at click time.
 */
public final class ItemActionBinding extends DialogBinding implements ClickListener.ClickHandler {

    public long pendingFlags = -1L;
    // listeners
    public final ClickListener mCallback3;
    public final ClickListener mCallback2;

    public ItemActionBinding(DataBindingComponent bindingComponent, View root) {
        // With no id map, all four views are found by their tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemActionBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Slot 3 is the close button, slot 2 the title and slot 1 the message.
        super(bindingComponent, root, (ImageButton) views[3], (AppCompatTextView) views[2], (AppCompatTextView) views[1]);
        this.closeButton.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback3 = new ClickListener(this, 2);
        this.mCallback2 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String version;
        boolean enabled;
        String text;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        // Copied to a local so the pass reads one view model throughout.
        WhatsNewItem viewModel = this.viewModel;
        // 0x5 covers 0x1 and 0x4. A null view model leaves the button disabled and both texts
        // null. For example, setViewModel alone gives dirty flags 0x1, and 0x1 & 0x5 is non-zero,
        // so the texts refresh.
        if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
            version = viewModel.version;
            enabled = viewModel.enabled;
            text = viewModel.text;
        } else {
            version = null;
            enabled = false;
            text = null;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            this.closeButton.setEnabled(enabled);
            TextViewBindingAdapter.setText(this.titleView, text);
            TextViewBindingAdapter.setText(this.messageView, version);
        }
        // The listeners never change, so they are set only on the full pass from invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.closeButton.setOnClickListener(mCallback3);
            this.titleView.setOnClickListener(mCallback2);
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
            // Overwrites the flags with 0x4, which also clears the initial -1.
            pendingFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only the BR.state and BR.item ids. For any other id it returns false.
        if (BR.state == variableId) {
            setState((WhatsNewFragment) variable);
        } else if (BR.item == variableId) {
            setViewModel((WhatsNewItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setState(WhatsNewFragment state) {
        this.state = state;
        synchronized (this) {
            // 0x2 is outside both masks executeBindings checks, so a state change rewrites no
            // view. onClick reads this.state at click time, so the new state still applies.
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setViewModel(WhatsNewItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void onClick(int sourceId) {
        // Both source ids follow the same path. A null state makes the click do nothing, and the
        // view model is passed as it is, even when null.
        switch(sourceId) {
        case 2: {
            WhatsNewItem viewModel = this.viewModel;
            WhatsNewFragment state = this.state;
            boolean hasState = (state) != null;
            if (hasState) {
                state.onItemClicked(viewModel);
            }
            break;
        }
        case 1: {
            WhatsNewItem viewModel = this.viewModel;
            WhatsNewFragment state = this.state;
            boolean hasState = (state) != null;
            if (hasState) {
                state.onItemClicked(viewModel);
            }
            break;
        }
        }
    }
}
