package y2;

import net.priletro.assistant.MainActivity;

/**
 * Sets a MainActivity state later, when posted with App.AppHelper.postToMainDelayed. The state is
 * the 1-based code that MainActivity.setState(int) takes.
 */
public final class SetStateRunnable implements Runnable {
    public final MainActivity activity;
    public final int state;

    public SetStateRunnable(MainActivity activity, int state) {
        this.activity = activity;
        this.state = state;
    }

    /** The state is set on the activity of the speech helper. */
    public SetStateRunnable(MainActivity.SpeechHelper speechHelper, int state) {
        this(speechHelper.activity, state);
    }

    @Override
    public final void run() {
        activity.setState(state);
    }
}
