/*
 * Coroutine body launched by MessageSender.sendMessage. It encodes the message as UTF-8, then
 * blocks its IO thread on the Wearable node client to collect the ids of the connected nodes. It
 * then sends the bytes on the given path to each node and attaches a SendSuccessCallback to each
 * send. If listing the nodes fails, the failure is logged and the id set stays empty, so nothing
 * is sent.
 */
package sender;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

@DebugMetadata(c = "net.priletro.assistant.integration.ImageSenderService$sendMessageToWear$1", f = "ImageSenderService.kt", l = {}, m = "invokeSuspend")
public final class SendMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String message;
    public final String path;
    public final Context context;

    public SendMessageCoroutine(String path, String message, Context context, Continuation<? super SendMessageCoroutine> completion) {
        super(2, (Continuation) completion);
        this.path = path;
        this.message = message;
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Copies the captured path, message and context into a fresh instance bound to the new
        // continuation; the coroutine machinery runs each launch this way.
        return (Continuation<Unit>) (Continuation) new SendMessageCoroutine(this.path, this.message, this.context, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds that fresh instance and runs its body at once with Unit. The body has no
        // suspension points, so it completes in this single call.
        return ((SendMessageCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any work is done.
        ResultKt.throwOnFailure(result);
        byte[] bytes = this.message.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        // A set drops duplicate ids, so each node gets the message at most once.
        HashSet nodeIds = new HashSet();
        Context context = this.context;
        // Ask the node client for the currently connected nodes
        Task connectedNodes = Wearable.getNodeClient(context).getConnectedNodes();
        Intrinsics.checkNotNullExpressionValue(connectedNodes, "getNodeClient(context).connectedNodes");
        try {
            // Tasks.await blocks the current IO thread until the node list arrives, and a failed
            // task surfaces as ExecutionException. Because the throw comes before iteration, the
            // set stays empty on failure.
            Iterator<Node> it = ((List<Node>) Tasks.await(connectedNodes)).iterator();
            while (it.hasNext()) {
                nodeIds.add(it.next().getId());
            }
        } catch (ExecutionException e) {
            Object cause = e.getCause();
            // A failure caused by an ApiException turns off MessageSender.enabled, so later
            // sendMessage calls start no coroutine at all.
            if (cause instanceof ApiException) {
                MessageSender.enabled = false;
            }
            Log.e("ImageSenderService", "Task failed: " + e);
        } catch (InterruptedException e) {
            // After an interrupt while waiting, execution continues with whatever ids were
            // collected, normally none.
            Log.e("ImageSenderService", "Interrupt occurred: " + e);
        }
        Log.i("ImageSenderService", "Nodes: " + nodeIds.size());
        Iterator idIterator = nodeIds.iterator();
        while (idIterator.hasNext()) {
            String nodeId = (String) idIterator.next();
            // Send the encoded message on the given path to this node
            // A new client is built for each node rather than shared across the loop.
            Task sendMessage = Wearable.getMessageClient(context).sendMessage(nodeId, this.path, bytes);
            // Sends are not awaited: the loop queues one send per node and moves on, and only
            // success gets a listener.
            sendMessage.addOnSuccessListener(new SendSuccessCallback(bytes)::invoke);
        }
        // The coroutine finishes as soon as all sends are queued, before any of them completes.
        return Unit.INSTANCE;
    }
}
