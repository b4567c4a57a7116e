/*
 * Coroutine body that plays the start sound on MainActivity by calling beepIfEnabled with the
 * activity's startSoundId. It has no suspension points, so a launch runs straight through and
 * completes with Unit.
 */
package net.priletro.assistant;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "net.priletro.assistant.MainActivity$startListening$1$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class StartListeningContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MainActivity activity;

    public StartListeningContinuation(MainActivity mainActivity, Continuation<? super StartListeningContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.activity = mainActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each launch gets a fresh instance that carries only the activity, so no state is shared
        // between runs. The value argument is not used.
        return (Continuation<Unit>) (Continuation) new StartListeningContinuation(this.activity, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((StartListeningContinuation) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, so the sound is skipped in that
        // case.
        ResultKt.throwOnFailure(result);
        this.activity.beepIfEnabled(this.activity.startSoundId);
        return Unit.INSTANCE;
    }
}
