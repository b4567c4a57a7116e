/*
 * Coroutine body that saves the app settings through App.appHelper when it runs. It captures no
 * state, so create and invoke simply wrap the given continuation in a new instance.
 */
package net.priletro.assistant;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "net.priletro.assistant.EntryActivity$onCreate$1$1",
        f = "EntryActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class EntryStartupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public EntryStartupCoroutine(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new EntryStartupCoroutine(completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return new EntryStartupCoroutine((Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, so the settings are not saved in that case.
        ResultKt.throwOnFailure(result);
        App.appHelper.saveSettings();
        return Unit.INSTANCE;
    }
}
