// Stand-in for the Wear OS data layer (com.google.android.gms:play-services-wearable), public API: MessageEvent.
package com.google.android.gms.wearable;

public interface MessageEvent {
    byte[] getData();

    String getPath();

    int getRequestId();

    String getSourceNodeId();
}
