/*
 * Handles media-button broadcasts. The action of every intent is logged through PlayerService. A
 * key-down of headset hook, play/pause, play or pause is forwarded in two ways: a local broadcast
 * carrying a click message tagged with a wired source is sent, and then
 * PlayerService.onRemoteButton is called with an IO-dispatched scope. Any exception is logged and
 * recorded to Crashlytics and does not crash the receiver.
 */
package net.priletro.assistant.integration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import net.priletro.assistant.App;
import net.priletro.assistant.MessageListenerService;

public final class RemoteReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        PlayerService.Companion companion = PlayerService.Companion;
        companion.log("REMOTE:" + intent.getAction());
        try {
            if (Intrinsics.areEqual(Intent.ACTION_MEDIA_BUTTON, intent.getAction())) {
                companion.log("REMOTE:intentAction=" + ("ACTION_MEDIA_BUTTON"));
                // The key event extra may be absent, and in that case nothing is forwarded.
                KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                // Only key-down is handled, so a press is not counted a second time on release.
                if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    companion.log("REMOTE:ACTION DOWN:event.repeatCount=" + keyEvent.getRepeatCount() + " action=" + keyEvent.getAction());
                    int keyCode = keyEvent.getKeyCode();
                    if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                            || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                        // The payload is the UTF-8 bytes of the click action name. It is wrapped
                        // with the message path and the SOURCE_WIRED tag by
                        // MessageListenerService's intent builder.
                        byte[] bytes = "ACTION_BUTTON_CLICK".getBytes(Charsets.UTF_8);
                        Intent messageIntent = MessageListenerService.Companion.createMessageIntent("/message_path", "SOURCE_WIRED", bytes);
                        LocalBroadcastManager.getInstance(App.AppHelper.getAppContext()).sendBroadcast(messageIntent);
                        // A new IO scope is created for each press, so no scope is shared between
                        // presses or tied to a lifecycle here.
                        companion.onRemoteButton(App.AppHelper.getAppContext(), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()));
                    }
                }
            }
        } catch (Exception e) {
            companion.log("REMOTE:ERROR:" + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
