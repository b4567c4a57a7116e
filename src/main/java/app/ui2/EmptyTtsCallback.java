package app.ui2;

import speech.UtteranceCallback;

/**
 * An UtteranceCallback that does nothing, for speech whose progress nobody follows.
 */
public class EmptyTtsCallback implements UtteranceCallback {
    @Override
    public void onError() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDone() {
    }
}
