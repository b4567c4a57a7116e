/*
 * Holds the resume state for the user store's getUser: the result it was resumed with, and a label
 * that getUser reads to continue from where it suspended.
 */
package net.priletro.assistant.model;

import com.google.firebase.firestore.FirebaseFirestoreException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "net.priletro.assistant.model.User$Companion", f = "User.kt", l = {515}, m = "get")
public final class UserGetContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final User.UserStore store;

    public UserGetContinuation(User.UserStore userStore, Continuation<? super UserGetContinuation> continuation) {
        super((Continuation) continuation);
        this.store = userStore;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Re-enters getUser with this object and a null first argument, so the call resumes from
        // its saved state and does not start over.
        return this.store.getUser(null, this);
    }
}
