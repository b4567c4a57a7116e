package app.billing.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.databinding.CloseButtonBinding;

/**
 * Base for the troubleshoot layout: a send button, a close button binding and three ContentBinding
 * items. The 3 passed to super matches local field ids 0 to 2 in TroubleshootBinding.R.
 */
public abstract class AbstractTroubleshootBinding extends ViewDataBinding {
    public final AppCompatButton sendEmailButton;
    public final CloseButtonBinding supportCloseBinding;
    public final ContentBinding itemOne;
    public final ContentBinding itemTwo;
    public final ContentBinding itemThree;

    public AbstractTroubleshootBinding(Object bindingComponent, View root, AppCompatButton sendEmailButton,
            CloseButtonBinding supportCloseBinding, ContentBinding itemOne, ContentBinding itemTwo,
            ContentBinding itemThree) {
        super(3, root, bindingComponent);
        this.sendEmailButton = sendEmailButton;
        this.supportCloseBinding = supportCloseBinding;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
    }
}
