/*
 * Coroutine body that charges the current user for token use. When it runs, it reads the shared
 * GlobalVariable user and token count and lowers that user's credits by the count. create and
 * invoke both build a new instance around the given continuation, since no state is captured.
 */
package net.priletro.assistant;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import net.priletro.assistant.model.User;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.data.GlobalVariable;

@DebugMetadata(
        c = "net.priletro.assistant.MainActivity$deductCosts$1",
        f = "MainActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class DeductCreditsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public DeductCreditsCoroutine(Continuation continuation) {
        super(2, continuation);
    }

    @NonNull
    @Override
    public final Continuation create(@Nullable Object value, @NonNull Continuation continuation) {
        return new DeductCreditsCoroutine(continuation);
    }

    @Nullable
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a new instance bound to the given continuation and runs the body on it directly.
        return new DeductCreditsCoroutine((Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        // A failed result is rethrown here, before any credits change.
        ResultKt.throwOnFailure(result);
        // With no user nothing is deducted. The amount is GlobalVariable.tokens as read when
        // this runs, not when it was launched.
        User user = GlobalVariable.user;
        if (user != null) {
            user.decreaseCreditsLeft(GlobalVariable.tokens);
        }
        return Unit.INSTANCE;
    }
}
