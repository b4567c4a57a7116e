/*
 * Concrete binding for a troubleshoot row that turns a SetupStep into the row's text, icon, tint
 * and button state. setModel and invalidateAll set bits in dirtyFlags under the instance lock and
 * request a rebind. executeBindings later takes and clears those bits under the same lock and,
 * when bit 0x1 or 0x2 is set, recomputes every view from the current model. Button clicks come
 * back through the ClickListener to onClick, which hands the step to its own callback.
 */
package app.billing.ui;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.data.SetupStep;

import callback.ClickListener;

import net.priletro.assistant.BR;
import net.priletro.assistant.R;

public final class ContentBindingImpl extends ContentBinding implements ClickListener.ClickHandler {

    /**
     * Maps view ids that have no binding field to slots in the mapped array; only the ripple
     * layout at slot 5 is listed, in the static block.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    // bit 0x1: model changed, bit 0x2: full rebind requested
    public long dirtyFlags;

    /**
     * Created in the constructor with source id 1; the same instance is attached to the button on
     * each rebind, and its clicks reach onClick.
     */
    public final ClickListener callback;

    public ContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects six views from the layout into an array; the slots read below are 0 card, 1
        // icon, 2 subtitle, 3 title and 4 button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewsWithIds));
    }

    private ContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] mappedBindings) {
        super(bindingComponent, root, (AppCompatButton) mappedBindings[4],
                (AppCompatTextView) mappedBindings[3],
                (AppCompatImageView) mappedBindings[1],
                (AppCompatTextView) mappedBindings[2]);
        // Every bit set marks all bindings dirty; invalidateAll below narrows this to the
        // full-rebind bit 0x2, which still passes the 0x3 checks in executeBindings.
        this.dirtyFlags = -1L;
        // Tags from the inflated layout are cleared once the views are mapped; the root instead
        // gets this binding under R.id.dataBinding so it can be found from the view.
        this.button.setTag(null);
        this.titleView.setTag(null);
        ((CardView) mappedBindings[0]).setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.callback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: a full rebind covers any narrower pending bits.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the item variable is accepted; any other id leaves state unchanged and returns
        // false so the caller knows it was not handled.
        if (BR.item == variableId) {
            setModel((SetupStep) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(SetupStep model) {
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean shouldFix;
        boolean shouldShowComplete;
        int tintColor;
        String title;
        String description;
        // Snapshot and clear under the lock, so a setModel arriving during this pass sets fresh
        // bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SetupStep setupStep = this.model;

        Drawable shownIcon;
        Drawable fixIcon;
        // Bits 0x1 and 0x2 mean model changed or full rebind; without either, no view is touched.
        if ((dirtyFlags & 3L) != 0L) {
            if (setupStep != null) {
                title = setupStep.title;
                description = setupStep.description;
                shouldFix = setupStep.getActionRequired();
                shouldShowComplete = setupStep.getCompleted();
            } else {
                shouldShowComplete = false;
                shouldFix = false;
                description = null;
                title = null;
            }
            if ((dirtyFlags & 3L) != 0L) {
                // The higher bits record which branches apply: 0x20, 0x80 and 0x200 when a fix is
                // needed, 0x10, 0x40 and 0x100 otherwise.
                if (shouldFix) {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 128L;
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 64L;
                    dirtyFlags |= 256L;
                }
            }
            if ((dirtyFlags & 512L) != 0L) {
                if (shouldShowComplete) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            if ((dirtyFlags & 32L) != 0L) {
                if (shouldShowComplete) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (shouldShowComplete) {
                    dirtyFlags |= 8192L;
                } else {
                    dirtyFlags |= 4096L;
                }
            }
        } else {
            shouldShowComplete = false;
            shouldFix = false;
            description = null;
            title = null;
        }
        // When a fix is needed, a completed step gets ic_help and an incomplete one
        // ic_error_outline.
        if ((dirtyFlags & 512L) != 0L) {
            fixIcon = AppCompatResources.getDrawable(this.iconView.getContext(), shouldShowComplete ? R.drawable.ic_help : R.drawable.ic_error_outline);
        } else {
            fixIcon = null;
        }
        // Tint for the fix case: warning colour when completed, error colour otherwise; 0x20 is
        // set only when shouldFix is true.
        if ((dirtyFlags & 32) != 0) {
            AppCompatImageView tintTarget;
            int colorRes;
            if (shouldShowComplete) {
                tintTarget = this.iconView;
                colorRes = R.color.warning;
            } else {
                tintTarget = this.iconView;
                colorRes = R.color.error;
            }
            tintColor = getColorFromResource(tintTarget, colorRes);
        } else {
            tintColor = 0;
        }
        if ((dirtyFlags & 3L) != 0) {
            // With no fix needed the tint becomes the success colour and the icon ic_check_circle
            // whatever the completed flag, so actionRequired false and completed false still shows
            // the check.
            if (!shouldFix) {
                tintColor = getColorFromResource(this.iconView, R.color.success);
            }
            if (shouldFix) {
                shownIcon = fixIcon;
            } else {
                shownIcon = AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.ic_check_circle);
            }
        } else {
            shownIcon = null;
        }
        if ((dirtyFlags & 3L) != 0) {

            // The button is enabled, visible and clickable only when the step needs action;
            // otherwise it is GONE and takes no space.
            this.button.setEnabled(shouldFix);
            this.button.setVisibility(shouldFix ? View.VISIBLE : View.GONE);

            String fix;
            // The label reads check for a completed step and fix otherwise, even while the button
            // is hidden.
            if (shouldShowComplete) {
                fix = button.getResources().getString(R.string.check);
            } else {
                fix = button.getResources().getString(R.string.fix);
            }
            TextViewBindingAdapter.setText(this.button, fix);

            this.button.setOnClickListener(this.callback);
            this.button.setClickable(shouldFix);

            // The step's description is shown in titleView and its title in subtitleView.
            TextViewBindingAdapter.setText(this.titleView, description);

            this.iconView.setImageDrawable(shownIcon);
            TextViewBindingAdapter.setText(this.subtitleView, title);

            // setImageTintList exists from API 21; on older builds no tint is applied.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.iconView.setImageTintList(ColorStateList.valueOf(tintColor));
            }
        }
    }

    @Override
    public void onClick(int sourceId) {
        // Reads the model at click time; with none bound the click does nothing, otherwise the
        // step's callback receives the step itself, and sourceId is not consulted.
        SetupStep setupStep = this.model;
        boolean hasModel = setupStep != null;
        if (hasModel) {
            setupStep.callback.invoke(setupStep);
        }
    }

    static {
        viewsWithIds.put(R.id.materialRippleLayout, 5);
    }
}
