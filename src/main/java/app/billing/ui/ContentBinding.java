/*
 * Abstract data binding for one troubleshoot row, holding its button, title, icon and subtitle
 * views and the SetupStep it shows. A subclass supplies setModel, and the convenience methods here
 * forward to setModel, getRoot and invalidateAll.
 */
package app.billing.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.data.SetupStep;
import net.priletro.assistant.R;

public abstract class ContentBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    /**
     * Read back by getStep; the concrete binding assigns it in setModel before scheduling a
     * rebind.
     */
    public SetupStep model;
    public final AppCompatButton button;
    public final AppCompatTextView titleView;
    public final AppCompatImageView iconView;
    public final AppCompatTextView subtitleView;

    static {
        DEFAULT_VALUE = 0;
    }

    public abstract void setModel(SetupStep setupStep);

    /**
     * Binds an item_troubleshoot view that is already inflated, such as an include.
     */
    public static ContentBinding bind(View view) {
        // Binds with the default DataBindingComponent against the item_troubleshoot layout, then
        // casts the result to this type.
        return (ContentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_troubleshoot);
    }

    /** Call forms of the row used by the login screen and its retry button. */
    public SetupStep getStep() {
        return model;
    }

    public void setStep(SetupStep setupStep) {
        setModel(setupStep);
    }

    public View getContainer() {
        return getRoot();
    }

    /**
     * Marks every binding dirty so the next binding pass re-reads the model and refreshes all four
     * views.
     */
    public void updateView() {
        invalidateAll();
    }

    public ContentBinding(Object component, View view, AppCompatButton button, AppCompatTextView titleView, AppCompatImageView iconView, AppCompatTextView subtitleView) {
        // The zero passed up is the number of observable local fields, so no field listeners are
        // registered.
        super(component, view, 0);
        this.button = button;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }
}
