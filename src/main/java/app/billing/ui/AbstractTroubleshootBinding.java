package app.billing.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import binding.CloseButtonBinding;

/**
 * Base for the troubleshoot layout: a send button, a close button binding and three ContentBinding
 * items. The 3 passed to super matches local field ids 0 to 2 in
 * TroubleshootBinding.onFieldChange.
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
        super(bindingComponent, root, 3);
        this.sendEmailButton = sendEmailButton;
        this.supportCloseBinding = supportCloseBinding;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
    }

    /** The row names SupportFragment uses: version, battery and microphone. */
    public ContentBinding getTroubleVersion() {
        return itemThree;
    }

    public ContentBinding getTroubleBackground() {
        return itemOne;
    }

    public ContentBinding getTroubleMicPermission() {
        return itemTwo;
    }
}
