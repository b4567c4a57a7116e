/*
 * On click, passes the context, the clicked view, the button sequence and the fixed selected flag
 * to SettingsFragment.Companion.toggleChip, which does all the work.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import net.priletro.assistant.SettingsFragment;

import kotlin.sequences.Sequence;

public final class ButtonClickListener implements View.OnClickListener {
    public final boolean selected;
    public final Sequence<View> buttons;
    public final Context context;

    /**
     * selected is fixed at construction, so each instance always passes the same flag.
     */
    public ButtonClickListener(boolean selected, Sequence<View> buttons, Context context) {
        this.selected = selected;
        this.buttons = buttons;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.Companion.toggleChip(this.context, view, this.buttons, this.selected);
    }
}
