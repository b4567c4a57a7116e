// Stand-in for kotlinx-coroutines-android's internal HandlerContext (no public counterpart) under
// the name the copied dispatch classes use: a main dispatcher posting to one Handler.
package app.dispatch;

import android.os.Handler;
import android.os.Looper;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class HandlerHolder extends HandlerDispatcher {
    public final Handler handler;
    private final boolean invokeImmediately;
    private HandlerHolder immediate;

    public HandlerHolder(Handler handler, boolean invokeImmediately) {
        this.handler = handler;
        this.invokeImmediately = invokeImmediately;
    }

    @Override
    public MainCoroutineDispatcher getImmediate() {
        if (invokeImmediately) {
            return this;
        }
        if (immediate == null) {
            immediate = new HandlerHolder(handler, true);
        }
        return immediate;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return !invokeImmediately || Looper.myLooper() != handler.getLooper();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // The result of post is ignored, so a block refused by a quitting looper is dropped;
        // kotlinx-coroutines' HandlerContext instead cancels the context's job and runs the block
        // on Dispatchers.IO.
        handler.post(block);
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation<? super Unit> continuation) {
        @SuppressWarnings("unchecked")
        DispatchRunnable block = new DispatchRunnable((kotlinx.coroutines.CancellableContinuationImpl) continuation, this);
        handler.postDelayed(block, Math.min(timeMillis, Long.MAX_VALUE / 2));
        continuation.invokeOnCancellation(new CancelOnErrorAction(this, block));
    }

    @Override
    public Object delay(long time, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return kotlinx.coroutines.Delay.DefaultImpls.delay(this, time, continuation);
    }
}
