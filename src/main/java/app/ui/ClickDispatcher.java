package app.ui;

import android.view.View;

import app.ui2.LocaleActivity;

import net.priletro.assistant.MainActivity;
import net.priletro.assistant.screens.IntroSplash;

import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final LocaleActivity target;

    /**
     * Kind 0 needs a MainActivity target; any other kind needs IntroSplash. A mismatch throws
     * ClassCastException on click.
     */
    public ClickDispatcher(LocaleActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        LocaleActivity activityTarget = this.target;
        switch (i) {
            case 0:
                int i2 = MainActivity.CLASS_INIT;
                MainActivity mainActivity = (MainActivity) activityTarget;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.onActionButtonClick();
                return;
            default:
                IntroSplash introSplash = (IntroSplash) activityTarget;
                int i3 = IntroSplash.CLASS_INIT;
                Intrinsics.checkNotNullParameter(introSplash, "this$0");
                introSplash.finishIntro();
                return;
        }
    }
}
