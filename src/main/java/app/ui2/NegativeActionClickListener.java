/*
 * Click listener for a dialog's negative button. It runs the action first and then dismisses the
 * dialog, so an action that throws leaves the dialog open.
 */
package app.ui2;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class NegativeActionClickListener implements View.OnClickListener {
    public final Function0<?> negativeAction;
    public final Dialog dialog;

    public NegativeActionClickListener(Function0<?> negativeAction, Dialog dialog) {
        this.negativeAction = negativeAction;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        negativeAction.invoke();
        dialog.dismiss();
    }
}
