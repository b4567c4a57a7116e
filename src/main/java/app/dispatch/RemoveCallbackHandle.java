package app.dispatch;

import xb.f2_2;
import xb.u0_2;

public final class RemoveCallbackHandle implements u0_2 {
    public final HandlerHolder handler;
    public final Runnable callback;

    public RemoveCallbackHandle(HandlerHolder handler, f2_2 callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void h() {
        // Matches only the exact callback instance given to the constructor.
        handler.handler.removeCallbacks(callback);
    }
}
