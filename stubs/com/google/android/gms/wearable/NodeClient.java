// Stand-in for the Wear OS data layer (com.google.android.gms:play-services-wearable), public API: NodeClient.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.List;

public class NodeClient {
    NodeClient() {}

    /** The one connected watch. */
    public Task<List<Node>> getConnectedNodes() {
        return Tasks.forResult(Collections.singletonList(Wearable.WATCH));
    }
}
