/*
 * Shared click listener in which kind decides both the action and the type target must have.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import net.priletro.assistant.BotProfileFragment;

public final class DialogOrMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final View.OnCreateContextMenuListener target;

    public DialogOrMenuClickListener(View.OnCreateContextMenuListener target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 casts target to BotProfileFragment and picks a new random image; any other kind
        // casts it to Dialog and dismisses it, so a wrong pairing throws ClassCastException.
        switch (this.kind) {
            case 0:
                BotProfileFragment botProfileFragment = (BotProfileFragment) this.target;
                botProfileFragment.randomizeImage();
                return;
            default:
                Dialog dialog = (Dialog) this.target;
                dialog.dismiss();
                return;
        }
    }
}
