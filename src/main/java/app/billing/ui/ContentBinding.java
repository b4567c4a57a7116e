package app.billing.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.data.SetupStep;

/**
 * Data binding for one SetupStep row: a button, a title, an icon and a subtitle. The model is
 * applied when the subclass runs its bindings.
 */
public abstract class ContentBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public SetupStep model;
    public final AppCompatButton button;
    public final AppCompatTextView titleView;
    public final AppCompatImageView iconView;
    public final AppCompatTextView subtitleView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The implementation stores the step and schedules a rebind.
     */
    public abstract void setModel(SetupStep setupStep);

    public ContentBinding(Object component, View view, AppCompatButton appCompatButton, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView2) {
        super(0, view, component);
        this.button = (AppCompatButton) appCompatButton;
        this.titleView = (AppCompatTextView) appCompatTextView;
        this.iconView = (AppCompatImageView) appCompatImageView;
        this.subtitleView = (AppCompatTextView) appCompatTextView2;
    }
}
