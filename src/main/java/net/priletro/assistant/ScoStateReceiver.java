/*
 * Watches Bluetooth SCO audio state broadcasts for MainActivity and runs a callback once the SCO
 * link comes up. The receiver unregisters itself on connect or on error, so each registration
 * gives at most one callback. Intents with any other action, or a null intent, are ignored.
 */
package net.priletro.assistant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ScoStateReceiver extends BroadcastReceiver {
    public final MainActivity activity;
    public final Function0<Unit> onConnected;

    public ScoStateReceiver(MainActivity mainActivity, Function0<Unit> onConnected) {
        this.activity = mainActivity;
        this.onConnected = onConnected;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)) {
            // A missing state extra defaults to the error value, which unregisters the receiver
            // without running the callback.
            int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR);
            // Only error and connected unregister. Disconnected and any other state keep it
            // listening for a later connect.
            if (state != AudioManager.SCO_AUDIO_STATE_ERROR) {
                if (state != AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                    if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                        if (App.isDebug) {
                            Log.i("MainActivity", "Bluetooth SCO connected");
                        }
                        // Unregistering first keeps a repeated connected broadcast from running
                        // the callback a second time.
                        this.activity.unregisterReceiver(this);
                        this.onConnected.invoke();
                    }
                } else {
                    if (App.isDebug) {
                        Log.i("MainActivity", "Bluetooth SCO disconnected");
                    }
                }
            } else {
                if (App.isDebug) {
                    Log.i("MainActivity", "Bluetooth SCO error");
                }
                // On error the callback never runs, and the caller must register again to retry.
                this.activity.unregisterReceiver(this);
            }
        }
    }
}
