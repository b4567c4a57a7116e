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
    public final ContentBinding troubleBackground;
    public final ContentBinding troubleMicPermission;
    public final ContentBinding troubleVersion;

    public AbstractTroubleshootBinding(Object bindingComponent, View root, AppCompatButton sendEmailButton,
            CloseButtonBinding supportCloseBinding, ContentBinding troubleBackground,
            ContentBinding troubleMicPermission, ContentBinding troubleVersion) {
        super(bindingComponent, root, 3);
        this.sendEmailButton = sendEmailButton;
        this.supportCloseBinding = supportCloseBinding;
        this.troubleBackground = troubleBackground;
        this.troubleMicPermission = troubleMicPermission;
        this.troubleVersion = troubleVersion;
    }
}
