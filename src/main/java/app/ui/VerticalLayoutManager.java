package app.ui;

import net.priletro.assistant.MainActivity;

public final class VerticalLayoutManager extends androidx.recyclerview.widget.p_2 {
    public VerticalLayoutManager(MainActivity context) {
        super(context);
    }

    /**
     * Always returns 1, whatever the state, replacing the superclass result.
     */
    @Override
    public final int l() {
        return 1;
    }
}
