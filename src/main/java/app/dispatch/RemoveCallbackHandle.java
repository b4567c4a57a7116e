/*
 * Disposable handle that unposts one Runnable by calling removeCallbacks on the holder's handler.
 * Each call to dispose repeats that removal.
 */
package app.dispatch;

import kotlinx.coroutines.DisposableHandle;


public final class RemoveCallbackHandle implements DisposableHandle {
    public final HandlerHolder handler;
    public final Runnable callback;

    public RemoveCallbackHandle(HandlerHolder handler, Runnable callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        handler.handler.removeCallbacks(callback);
    }
}
