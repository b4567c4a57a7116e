// Stand-in for the Wear OS data layer (com.google.android.gms:play-services-wearable), public API: MessageClient.
// The connected watch records every message it is sent; getSentMessages() (stand-in only) reads them.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class MessageClient {
    private static final List<SentMessage> sentMessages = new ArrayList<>();
    private static int nextRequestId = 1;

    MessageClient() {}

    /** One message the watch received. */
    public static final class SentMessage {
        public final String nodeId;
        public final String path;
        public final byte[] data;

        SentMessage(String nodeId, String path, byte[] data) {
            this.nodeId = nodeId;
            this.path = path;
            this.data = data;
        }

        @Override
        public String toString() {
            return path + " -> " + nodeId + ": " + new String(data, java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
        synchronized (sentMessages) {
            if (!Wearable.WATCH.getId().equals(nodeId)) {
                // 4000 is WearableStatusCodes.TARGET_NODE_NOT_CONNECTED.
                return Tasks.forException(new ApiException(new Status(4000, "TARGET_NODE_NOT_CONNECTED")));
            }
            sentMessages.add(new SentMessage(nodeId, path, data.clone()));
            return Tasks.forResult(nextRequestId++);
        }
    }

    /** Stand-in only: what the watch has received so far, oldest first. */
    public static List<SentMessage> getSentMessages() {
        synchronized (sentMessages) {
            return new ArrayList<>(sentMessages);
        }
    }

    /** Stand-in only: forgets the received messages. */
    public static void clearSentMessages() {
        synchronized (sentMessages) {
            sentMessages.clear();
        }
    }
}
