// Stand-in for the Wear OS data layer (com.google.android.gms:play-services-wearable), public API: Wearable.
// The device has one connected watch (a single node); see NodeClient and MessageClient.
package com.google.android.gms.wearable;

import android.content.Context;

public class Wearable {
    static final Node WATCH = new Node() {
        @Override
        public String getId() { return "watch-node"; }

        @Override
        public String getDisplayName() { return "Watch"; }

        @Override
        public boolean isNearby() { return true; }

        @Override
        public String toString() { return "Node{Watch, id=watch-node}"; }
    };

    private Wearable() {}

    public static NodeClient getNodeClient(Context context) { return new NodeClient(); }

    public static MessageClient getMessageClient(Context context) { return new MessageClient(); }
}
