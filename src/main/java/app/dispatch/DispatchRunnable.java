package app.dispatch;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class DispatchRunnable implements Runnable {
    public final CancellableContinuation continuation;
    public final HandlerHolder handler;

    /**
     * The CancellableContinuationImpl argument is stored as a CancellableContinuation, so only
     * CancellableContinuation members are reachable.
     */
    public DispatchRunnable(CancellableContinuationImpl continuation, HandlerHolder handler) {
        this.continuation = continuation;
        this.handler = handler;
    }

    @Override
    public final void run() {
        continuation.resumeUndispatched(handler, Unit.INSTANCE);
    }
}
