/*
 * Holds the resume state for the user store's createUser: the result it was resumed with, a label
 * that createUser reads to continue from where it suspended, and a User field.
 */
package net.priletro.assistant.model;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "net.priletro.assistant.model.User$Companion", f = "User.kt", l = {494}, m = "create")
public final class UserCreateContinuation extends ContinuationImpl {
    public User user;
    public Object result;
    public int label;
    public final User.UserStore store;

    public UserCreateContinuation(User.UserStore userStore, Continuation<? super UserCreateContinuation> continuation) {
        super((Continuation) continuation);
        this.store = userStore;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Re-enters createUser with this object and a null first argument, so the call resumes
        // from its saved state and does not start over.
        return this.store.createUser(null, this);
    }
}
