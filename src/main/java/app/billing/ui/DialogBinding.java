/*
 * Abstract data binding for a what's-new dialog with a close button, a title view and a message
 * view. It carries two bound variables, a WhatsNewItem as viewModel and the WhatsNewFragment as
 * state; subclasses implement both setters, and the view fields are fixed in the constructor.
 */
package app.billing.ui;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.ui.WhatsNewItem;

import net.priletro.assistant.WhatsNewFragment;

public abstract class DialogBinding extends ViewDataBinding {

    public WhatsNewItem viewModel;
    public WhatsNewFragment state;
    public final ImageButton closeButton;
    public final AppCompatTextView titleView;
    public final AppCompatTextView messageView;

    public abstract void setState(WhatsNewFragment whatsNewFragment);

    public abstract void setViewModel(WhatsNewItem item);

    public DialogBinding(Object component, View view, ImageButton closeButton, AppCompatTextView titleView, AppCompatTextView messageView) {
        super(component, view, 0);
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.messageView = messageView;
    }
}
