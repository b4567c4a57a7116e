// Stand-in for an R8 merge (no public counterpart under this name) that holds Ktor's
// ByteReadChannel.observable, as the copied content wrapper uses it; it calls the real one.
package com.google.android.gms.internal.ads;

import io.ktor.client.utils.ByteChannelUtilsKt;
import io.ktor.utils.io.ByteReadChannel;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

public final class i_2 {
    private i_2() {}

    @SuppressWarnings("unchecked")
    public static ByteReadChannel d(ByteReadChannel content, CoroutineContext context, Long contentLength, Function3 listener) {
        return ByteChannelUtilsKt.observable(content, context, contentLength, listener);
    }
}
