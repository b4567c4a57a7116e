package app.dispatch;

import cb.y_2;

public final class CancelOnErrorAction extends ob.l_2 implements nb.l_2 {
    public final HandlerHolder handler;
    public final Runnable callback;

    public CancelOnErrorAction(HandlerHolder handler, DispatchRunnable callback) {
        super(1);
        this.handler = handler;
        this.callback = callback;
    }

    /**
     * The argument is ignored; every call unposts the same DispatchRunnable and returns y_2.a.
     */
    @Override
    public final Object invoke(Object e) {
        handler.handler.removeCallbacks(callback);
        return y_2.a;
    }
}
