package app.ui;

import android.app.Dialog;
import android.view.View;

import net.priletro.assistant.BotProfileFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogOrMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final View.OnCreateContextMenuListener target;

    /**
     * Kind 0 expects a BotProfileFragment and randomizes its image. Any other kind expects a
     * Dialog and dismisses it. A wrong pairing throws ClassCastException.
     */
    public DialogOrMenuClickListener(View.OnCreateContextMenuListener target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        View.OnCreateContextMenuListener onCreateContextMenuListener = this.target;
        switch (i) {
            case 0:
                BotProfileFragment botProfileFragment = (BotProfileFragment) onCreateContextMenuListener;
                int i2 = BotProfileFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(botProfileFragment, "this$0");
                botProfileFragment.randomizeImage();
                return;
            default:
                Dialog dialog = (Dialog) onCreateContextMenuListener;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
        }
    }
}
