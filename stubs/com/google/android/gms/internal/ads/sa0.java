// Stand-in for an R8 merge (no public counterpart under this name) that holds kotlin's
// createCoroutineUnintercepted, as the copied sequence builder uses it; it calls the real one.
package com.google.android.gms.internal.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class sa0 {
    private sa0() {}

    @SuppressWarnings("unchecked")
    public static Continuation c(Object receiver, Continuation completion, Function2 block) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }
}
