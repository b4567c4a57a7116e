/*
 * Binds a banner card. The item's text goes to the label, and a click on the card, the label or
 * the action button calls onExampleSelected on the presenter with the current item. Each setter
 * ORs in a dirty bit and requests a rebind. executeBindings takes and clears the bits under the
 * lock. It attaches the three listeners only after a full invalidate, and it sets the label when
 * the item bit or the invalidate bit is set.
 */
package app.billing.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import callback.ClickListener;
import app.ui.SampleItem;
import net.priletro.assistant.BR;
import net.priletro.assistant.ExamplesFragment;

/**
 * Dirty bits: 1 is itemPresenter, 2 is titleItem and 4 is a full invalidate from invalidateAll.
 */
public final class BannerBinding extends BannerBaseBinding implements ClickListener.ClickHandler {
    /**
     * Maps the image's id to slot 3; the card, label and action button fill slots 0 to 2 through
     * their binding tags, which the constructor clears.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Set to -1 at first, but the constructor's invalidateAll replaces it with 4.
     */
    public long dirtyFlags = -1L;
    public final CardView cardView;
    public final ClickListener actionClickListener;
    public final ClickListener cardClickListener;
    public final ClickListener labelClickListener;

    static {
        viewIds.put(net.priletro.assistant.R.id.botImage, 3);
    }

    public BannerBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 card, 1 label, 2 action button, 3 image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private BannerBinding(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        super(bindingComponent, root, (ImageView) mapBindings[3], (ImageButton) mapBindings[2],
                (AppCompatTextView) mapBindings[1]);
        this.actionButton.setTag(null);
        this.cardView = (CardView) mapBindings[0];
        this.cardView.setTag(null);
        this.labelText.setTag(null);
        // Stores this binding on the root under the dataBinding id, so it can be found again from
        // the view.
        root.setTag(net.priletro.assistant.R.id.dataBinding, this);
        // Source ids 3, 1 and 2 are the cases in onClick, and all three call the same presenter
        // method.
        this.actionClickListener = new ClickListener(this, 3);
        this.cardClickListener = new ClickListener(this, 1);
        this.labelClickListener = new ClickListener(this, 2);
        // Sets bit 4, so the first executeBindings attaches the listeners and writes the text.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the bits under the lock means a setter that runs during the pass
        // sets bits for the next pass, and no change is lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SampleItem titleItem = this.titleItem;
        // 6 is 2 | 4, so the text is recomputed when the item changed or after a full invalidate.
        // Example: if only setItemPresenter ran, the flags are 1, and 1 & 6 is 0, so the label is
        // left as it is.
        long titleDirty = 6L & dirtyFlags;
        // A null item gives null text, which clears the label.
        CharSequence text = titleDirty != 0L && titleItem != null ? titleItem.text : null;
        if ((dirtyFlags & 4L) != 0L) {
            this.actionButton.setOnClickListener(this.actionClickListener);
            this.cardView.setOnClickListener(this.cardClickListener);
            this.labelText.setOnClickListener(this.labelClickListener);
        }
        if (titleDirty != 0L) {
            TextViewBindingAdapter.setText(this.labelText, text);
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
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so outside changes never set bits here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any variable id other than item or presenter returns false.
        if (BR.item == variableId) {
            setTitleItem((SampleItem) variable);
        } else if (BR.presenter == variableId) {
            setItemPresenter((ExamplesFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setTitleItem(SampleItem sampleItem) {
        this.titleItem = sampleItem;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void setItemPresenter(ExamplesFragment examplesFragment) {
        this.itemPresenter = examplesFragment;
        synchronized (this) {
            // executeBindings masks bit 1 out, so a new presenter updates no view and is only read by later
            // clicks.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        ExamplesFragment itemPresenter;
        SampleItem titleItem;
        // Each case reads both fields at click time, so the latest item and presenter are used.
        // With no presenter the click is ignored; a null item is passed on as it is.
        switch (sourceId) {
            case 1:
                itemPresenter = this.itemPresenter;
                titleItem = this.titleItem;
                if (itemPresenter != null) {
                    itemPresenter.onExampleSelected(titleItem);
                }
                break;
            case 2:
                itemPresenter = this.itemPresenter;
                titleItem = this.titleItem;
                if (itemPresenter != null) {
                    itemPresenter.onExampleSelected(titleItem);
                }
                break;
            case 3:
                itemPresenter = this.itemPresenter;
                titleItem = this.titleItem;
                if (itemPresenter != null) {
                    itemPresenter.onExampleSelected(titleItem);
                }
                break;
        }
    }
}
