package net.priletro.assistant;

import cb.Unit;

import ac.ResultKt;

import fb.Continuation;

import gb.CoroutineSingletons;

import hb.DebugMetadata;
import hb.SuspendLambda;

import nb.Function2;

/**
 * Never suspends: it rethrows a failed result, saves settings once and completes with Unit.
 */
@DebugMetadata(
        c = "net.priletro.assistant.EntryActivity$onCreate$1$1",
        f = "EntryActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class EntryStartupCoroutine extends SuspendLambda implements Function2 {

    public EntryStartupCoroutine(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new EntryStartupCoroutine(completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke builds a fresh instance and ignores the scope argument.
        return new EntryStartupCoroutine((Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        App.appHelper.saveSettings();
        return Unit.INSTANCE;
    }
}
