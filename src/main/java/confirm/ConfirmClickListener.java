package confirm;

import android.app.Dialog;
import android.view.View;

import net.priletro.assistant.BotProfileFragment;

/**
 * Kind 1 expects a BotProfileFragment and leaves it for the chat without saving (its Cancel
 * button). Any other kind expects a Dialog and dismisses it.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final View.OnCreateContextMenuListener target;
    public final int kind;

    public ConfirmClickListener(View.OnCreateContextMenuListener target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 1) {
            ((BotProfileFragment) this.target).navigateBack();
        } else {
            ((Dialog) this.target).dismiss();
        }
    }
}
