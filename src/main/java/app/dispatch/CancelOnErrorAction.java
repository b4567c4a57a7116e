package app.dispatch;

import kotlin.Unit;

public final class CancelOnErrorAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final HandlerHolder handler;
    public final Runnable callback;

    public CancelOnErrorAction(HandlerHolder handler, DispatchRunnable callback) {
        super(1);
        this.handler = handler;
        this.callback = callback;
    }

    /**
     * The argument is ignored; every call unposts the same DispatchRunnable and returns Unit.
     */
    @Override
    public final Object invoke(Object e) {
        handler.handler.removeCallbacks(callback);
        return Unit.INSTANCE;
    }
}
