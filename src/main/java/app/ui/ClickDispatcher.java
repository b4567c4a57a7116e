/*
 * One click listener class serves two screens: kind chooses the action, and target must be the
 * matching activity type.
 */
package app.ui;

import android.view.View;

import app.ui2.LocaleActivity;

import net.priletro.assistant.MainActivity;
import net.priletro.assistant.screens.IntroSplash;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final LocaleActivity target;

    public ClickDispatcher(LocaleActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 expects a MainActivity and triggers its action button; any other kind expects an
        // IntroSplash and ends the intro. A mismatched target throws ClassCastException on click.
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.onActionButtonClick();
                return;
            default:
                IntroSplash introSplash = (IntroSplash) this.target;
                introSplash.finishIntro();
                return;
        }
    }
}
