/*
 * Click listener that passes the activity and dialog captured at construction to
 * DialogHelper.Companion.handleDialogClick, the same call HelperDialogAltClickListener makes.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import net.priletro.assistant.screens.DialogHelper;

public final class HelperDialogClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public HelperDialogClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.Companion.handleDialogClick(activity, dialog);
    }

}
