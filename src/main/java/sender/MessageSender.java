/*
 * Starts the sending of a text message on a path. Each call made while enabled launches a
 * SendMessageCoroutine on one shared IO-dispatched scope and returns without waiting for delivery.
 */
package sender;

import android.content.Context;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class MessageSender {
    public static boolean enabled;
    public static final CoroutineScope scope;

    static {
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // CoroutineScope adds the scope's own Job.
        scope = CoroutineScopeKt.CoroutineScope(dispatcher);
        // Sending starts enabled. SendMessageCoroutine can switch it off after a failed node
        // lookup.
        enabled = true;
    }

    public static void sendMessage(Context context, String path, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // While disabled, a call does nothing, and path and context are not checked.
        if (enabled) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendMessageCoroutine(path, message, context, null));
        }
    }
}
