package app.ui;

import android.view.View;

import net.priletro.assistant.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FocusListener implements View.OnFocusChangeListener {
    public final MainActivity activity;

    public FocusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i = MainActivity.CLASS_INIT;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Gaining focus hides the button panel. Losing focus leaves it as it is.
        if (z) {
            mainActivity.setButtonPanelVisible(false);
        }
    }
}
