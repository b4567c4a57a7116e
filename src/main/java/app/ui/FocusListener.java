/*
 * Hides the main activity's button panel whenever the watched view gains focus; losing focus
 * changes nothing.
 */
package app.ui;

import android.view.View;

import net.priletro.assistant.MainActivity;

public final class FocusListener implements View.OnFocusChangeListener {
    public final MainActivity activity;

    public FocusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.setButtonPanelVisible(false);
        }
    }
}
