/*
 * Click listener for a dialog's positive button. It runs the action before dismissing, so the
 * dialog stays open if the action throws.
 */
package app.ui2;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class PositiveActionClickListener implements View.OnClickListener {
    public final Function0<?> positiveAction;
    public final Dialog dialog;

    public PositiveActionClickListener(Function0<?> positiveAction, Dialog dialog) {
        this.positiveAction = positiveAction;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        positiveAction.invoke();
        dialog.dismiss();
    }

}
