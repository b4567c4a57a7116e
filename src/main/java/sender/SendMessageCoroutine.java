package sender;

import ac.g_2;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.g1_2;

import cb.y_2;

import com.google.android.gms.common.api.internal.c0_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import hb.i_2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import nb.p_2;

import ob.j_2;

import xb.e0_2;

import y4.h;

import z4.n1_2;
import z4.p1_2;
import z4.t1_2;
import z4.v1_2;

/**
 * Coroutine body that sends one string to every connected wearable node on the given path, as
 * bytes.
 */
@hb.e_2(c = "net.priletro.assistant.integration.ImageSenderService$sendMessageToWear$1", f = "ImageSenderService.kt", l = {}, m = "invokeSuspend")
public final class SendMessageCoroutine extends i_2 implements p_2 {
    public final String $message;
    public final String $path;
    public final Context context;

    public SendMessageCoroutine(String path, String message, Context context, fb.d_2<? super SendMessageCoroutine> completion) {
        super(2, (fb.d_2) completion);
        this.$path = path;
        this.$message = message;
        this.context = context;
    }

    @Override
    public final fb.d_2<y_2> create(Object value, fb.d_2<?> completion) {
        return (fb.d_2<y_2>) (fb.d_2) new SendMessageCoroutine(this.$path, this.$message, this.context, (fb.d_2) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SendMessageCoroutine) (Object) create((e0_2) scope, (fb.d_2) continuation)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        gb.a coroutineSingletons = gb.a.COROUTINE_SUSPENDED;
        g_2.I(result);
        // The message is encoded once, and the same array goes to every node.
        byte[] bytes = this.$message.getBytes(vb.a.a);
        j_2.d(bytes, "this as java.lang.String).getBytes(charset)");
        // A set, so a node id reported twice still gets only one send.
        HashSet hashSet = new HashSet();
        com.google.android.gms.common.api.a<h.a> wearableApi = h.a;
        com.google.android.gms.common.api.d_2.a settings = com.google.android.gms.common.api.d_2.a.c;
        Context context = this.context;
        // Ask the node client for the currently connected nodes
        com.google.android.gms.common.api.d_2 nodeClient = new v1_2(context, settings);
        c0_2 apiManager;
        t1_2 nodesRequest = new t1_2(apiManager = nodeClient.h_3);
        apiManager.a(nodesRequest);
        ac.e0_2 nodesConverter = ac.e0_2.G;
        TaskCompletionSource nodesSource = new TaskCompletionSource<>();
        nodesRequest.b(new d4.e0_2(nodesRequest, nodesSource, nodesConverter));
        Task connectedNodes = nodesSource.getTask();
        j_2.d(connectedNodes, "getNodeClient(context).connectedNodes");
        try {
            // Tasks.await blocks this thread until the node list arrives. If it fails or is
            // interrupted, the set stays empty and nothing is sent.
            Iterator<y4.e_2> it = ((List<y4.e_2>) Tasks.await(connectedNodes)).iterator();
            while (it.hasNext()) {
                hashSet.add(it.next().getId());
            }
        } catch (ExecutionException e) {
            Object cause = e.getCause();
            // A failure caused by b_2 turns off MessageSender.enabled, so later sendMessage calls
            // start no coroutine at all.
            if (cause instanceof com.google.android.gms.common.api.b_2) {
                MessageSender.enabled = false;
            }
            Log.e("ImageSenderService", "Task failed: " + e);
        } catch (InterruptedException e) {
            Log.e("ImageSenderService", "Interrupt occurred: " + e);
        }
        Log.i("ImageSenderService", "Nodes: " + hashSet.size());
        // With zero nodes this loop is skipped and the coroutine ends without sending.
        Iterator idIterator = hashSet.iterator();
        while (idIterator.hasNext()) {
            String nodeId = (String) idIterator.next();
            // Send the encoded message on the given path to this node
            com.google.android.gms.common.api.d_2.a messageSettings = com.google.android.gms.common.api.d_2.a.c;
            // A new client is built for each node rather than shared across the loop.
            com.google.android.gms.common.api.d_2 messageClient = new p1_2(context, messageSettings);
            c0_2 messageApiManager;
            n1_2 sendRequest = new n1_2(messageApiManager = messageClient.h_3, nodeId, this.$path, bytes);
            messageApiManager.a(sendRequest);
            com.google.android.gms.internal.ads.i_2 sendConverter = com.google.android.gms.internal.ads.i_2.F;
            TaskCompletionSource sendSource = new TaskCompletionSource<>();
            sendRequest.b(new d4.e0_2(sendRequest, sendSource, sendConverter));
            Task sendMessage = sendSource.getTask();
            // The send is not awaited. The coroutine returns before delivery, and only success is
            // logged.
            sendMessage.addOnSuccessListener(new g1_2(new SendSuccessCallback(bytes)));
        }
        return y_2.a;
    }
}
