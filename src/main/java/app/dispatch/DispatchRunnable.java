package app.dispatch;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class DispatchRunnable implements Runnable {
    public final CancellableContinuation dispatcher;
    public final HandlerHolder handler;

    /**
     * The j_2 argument is stored as an i_2, so only i_2 members are reachable.
     */
    public DispatchRunnable(CancellableContinuationImpl dispatcher, HandlerHolder handler) {
        this.dispatcher = dispatcher;
        this.handler = handler;
    }

    @Override
    public final void run() {
        dispatcher.resumeUndispatched(handler, Unit.INSTANCE);
    }
}
