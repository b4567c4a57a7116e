package app.sybenia;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import net.priletro.assistant.MainActivity;
import net.priletro.assistant.model.Bot;

/**
 * Invoked with the tapped Bot. Opens its profile, then scrolls the list's layout manager to
 * position 0.
 */
public final class BotSelectedHandler extends Lambda<Unit> implements Function1<Bot, Unit> {
    public final SybeNiaFragment fragment;

    public BotSelectedHandler(SybeNiaFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Bot bot) {
        ((MainActivity) fragment.requireActivity()).openBotProfile(bot, true);
        RecyclerView recyclerView = fragment.recyclerView;
        // Without a recycler view or a LinearLayoutManager, the scroll is skipped.
        RecyclerView.LayoutManager layoutManager = recyclerView != null ? recyclerView.getLayoutManager() : null;
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPosition(0);
        }
        return Unit.INSTANCE;
    }
}
