package app.sybenia;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.priletro.assistant.MainActivity;
import net.priletro.assistant.model.Bot;

/**
 * Invoked with the tapped Bot. Opens its profile, then passes 0 to y0 on the list's layout
 * manager.
 */
public final class BotSelectedHandler extends ob.l_2 implements nb.l_2 {
    public final SybeNiaFragment fragment;

    public BotSelectedHandler(SybeNiaFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        SybeNiaFragment botsFragment = this.fragment;
        ((MainActivity) botsFragment.Q()).openBotProfile((Bot) obj, true);
        RecyclerView recyclerView = botsFragment.recyclerView;
        // Without a recycler view or a LinearLayoutManager, the y0(0) call is skipped.
        RecyclerView.m_2 layoutManager = recyclerView != null ? recyclerView.getLayoutManager() : null;
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        if (linearLayoutManager != null) {
            linearLayoutManager.y0(0);
        }
        return cb.y_2.a;
    }
}
