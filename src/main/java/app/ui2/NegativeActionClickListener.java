package app.ui2;

import android.app.Dialog;
import android.view.View;

public final class NegativeActionClickListener implements View.OnClickListener {
    public final nb.a negativeAction;
    public final Dialog dialog;

    public NegativeActionClickListener(nb.a negativeAction, Dialog dialog) {
        this.negativeAction = negativeAction;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        nb.a action = this.negativeAction;
        Dialog dialog = this.dialog;
        // The action runs before dismiss; if it throws, the dialog stays open. Both fields must be
        // non-null.
        action.invoke();
        dialog.dismiss();
    }
}
