package app.ui2;

import android.app.Dialog;
import android.view.View;

public final class PositiveActionClickListener implements View.OnClickListener {
    public final nb.a positiveAction;
    public final Dialog dialog;

    public PositiveActionClickListener(nb.a positiveAction, Dialog dialog) {
        this.positiveAction = positiveAction;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        nb.a action = this.positiveAction;
        Dialog dialog = this.dialog;
        // The action runs before dismiss; if it throws, the dialog stays open. Both fields must be
        // non-null.
        action.invoke();
        dialog.dismiss();
    }

}
