package app.ui;

import android.view.View;

import app.sybenia.SybeNiaFragment;

import net.priletro.assistant.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HelpLongClickListener implements View.OnLongClickListener {
    public final MainActivity activity;

    public HelpLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * A long press starts bot creation with a BotSelectHandler callback and always consumes the
     * event.
     */
    @Override
    public final boolean onLongClick(View view) {
        int i = MainActivity.CLASS_INIT;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        int i2 = SybeNiaFragment.CLASS_INIT;
        SybeNiaFragment.Companion.createBot(mainActivity, new BotSelectHandler(mainActivity));
        return true;
    }
}
