/*
 * On long click, starts bot creation through SybeNiaFragment with a new BotSelectHandler for the
 * same activity, and always consumes the event.
 */
package app.ui;

import android.view.View;

import app.sybenia.SybeNiaFragment;

import net.priletro.assistant.MainActivity;

public final class HelpLongClickListener implements View.OnLongClickListener {
    public final MainActivity activity;

    public HelpLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        SybeNiaFragment.Companion.createBot(activity, new BotSelectHandler(activity));
        return true;
    }
}
