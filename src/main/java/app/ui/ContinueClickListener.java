/*
 * Click listener that forwards every click to MainActivity.continueMessage with false; the clicked
 * view itself is never used.
 */
package app.ui;

import android.view.View;

import net.priletro.assistant.MainActivity;

public final class ContinueClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ContinueClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.continueMessage(false);

    }
}
