// Stand-in for the Wear OS data layer (com.google.android.gms:play-services-wearable), public API: WearableListenerService.
// Messages from the watch reach the app by calling onMessageReceived on the app's service.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {
    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void onMessageReceived(MessageEvent messageEvent) {}
}
