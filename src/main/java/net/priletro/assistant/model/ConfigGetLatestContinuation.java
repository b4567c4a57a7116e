/*
 * Holds the resume state for getLatest on Config's companion: the result it was resumed with, and
 * a label that getLatest reads to continue from where it suspended.
 */
package net.priletro.assistant.model;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "net.priletro.assistant.model.Config$Companion", f = "Config.kt", l = {111}, m = "getLatest")
public final class ConfigGetLatestContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Config.ConfigCompanion companion;

    public ConfigGetLatestContinuation(Config.ConfigCompanion configCompanion, Continuation<? super ConfigGetLatestContinuation> continuation) {
        super((Continuation) continuation);
        this.companion = configCompanion;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Re-enters getLatest with this object, so the call finds its saved state and does not
        // start over.
        return this.companion.getLatest(this);
    }
}
