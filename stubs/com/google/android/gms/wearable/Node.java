// Stand-in for the Wear OS data layer (com.google.android.gms:play-services-wearable), public API: Node.
package com.google.android.gms.wearable;

public interface Node {
    String getId();

    String getDisplayName();

    boolean isNearby();
}
