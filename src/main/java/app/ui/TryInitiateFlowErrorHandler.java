/*
 * Coroutine body of a three-argument flow handler that receives a collector, a cause and a
 * continuation. Each invoke builds a fresh handler, stores the cause and runs it at once. Its only
 * effect is an info log when the cause is a cancellation; any other cause, including null, is
 * ignored.
 */
package app.ui;

import android.util.Log;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "net.priletro.assistant.AssistService$tryInitiateFlow$2", f = "AssistService.kt", l = {}, m = "invokeSuspend")
public final class TryInitiateFlowErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;

    public TryInitiateFlowErrorHandler(Continuation<? super TryInitiateFlowErrorHandler> continuation) {
        super(3, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object collector, Object cause, Object continuation) {
        TryInitiateFlowErrorHandler handler = new TryInitiateFlowErrorHandler((Continuation) continuation);
        handler.error = (Throwable) cause;
        return handler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows only if the resume value carries a failure; invoke passes Unit, so this never
        // fires on that path.
        ResultKt.throwOnFailure(obj);
        // Kotlin coroutine cancellation exceptions extend
        // java.util.concurrent.CancellationException, so coroutine cancellation is matched here.
        if (this.error instanceof CancellationException) {
            Log.i("Assist", "Flow collection cancelled");
        }
        return Unit.INSTANCE;
    }
}
