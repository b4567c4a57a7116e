package app.ui;

import net.priletro.assistant.MainActivity;

public final class VerticalLayoutManager extends androidx.recyclerview.widget.LinearSmoothScroller {
    public VerticalLayoutManager(MainActivity context) {
        super(context);
    }

    /**
     * Always returns 1, whatever the state, replacing the superclass result.
     */
    @Override
    protected final int getVerticalSnapPreference() {
        return 1;
    }
}
