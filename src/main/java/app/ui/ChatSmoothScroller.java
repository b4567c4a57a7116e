package app.ui;

import net.priletro.assistant.MainActivity;

public final class ChatSmoothScroller extends androidx.recyclerview.widget.LinearSmoothScroller {
    public ChatSmoothScroller(MainActivity context) {
        super(context);
    }

    /**
     * Always snaps to the end, whatever the state, replacing the superclass result.
     */
    @Override
    protected final int getVerticalSnapPreference() {
        return SNAP_TO_END;
    }
}
