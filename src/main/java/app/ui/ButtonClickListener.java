package app.ui;

import android.content.Context;
import android.view.View;

import net.priletro.assistant.SettingsFragment;

import ob.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    public final boolean selected;
    public final ub.e_2 buttons;
    public final Context context;

    public ButtonClickListener(boolean selected, ub.h buttons, Context context) {
        this.selected = selected;
        this.buttons = buttons;
        this.context = context;
    }

    /**
     * Hands the whole toggle to toggleChip, using the context, buttons and selected flag fixed at
     * construction.
     */
    @Override
    public final void onClick(View view) {
        Context context = this.context;
        Intrinsics.e(context, "$context");
        int i = SettingsFragment.CLASS_INIT;
        SettingsFragment.Companion.toggleChip(context, view, this.buttons, this.selected);
    }
}
