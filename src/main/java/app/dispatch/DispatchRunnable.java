package app.dispatch;

import cb.y_2;

import xb.i_2;
import xb.j_2;

public final class DispatchRunnable implements Runnable {
    public final i_2 dispatcher;
    public final HandlerHolder handler;

    /**
     * The j_2 argument is stored as an i_2, so only i_2 members are reachable.
     */
    public DispatchRunnable(j_2 dispatcher, HandlerHolder handler) {
        this.dispatcher = dispatcher;
        this.handler = handler;
    }

    @Override
    public final void run() {
        dispatcher.j(handler, y_2.a);
    }
}
