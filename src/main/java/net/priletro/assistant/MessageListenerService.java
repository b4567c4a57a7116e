/*
 * Relays messages from paired wearable devices into the app. onMessageReceived turns each
 * MessageEvent into an Intent that carries its path, its data bytes and the SOURCE_WEAR tag, then
 * sends it through LocalBroadcastManager. BroadcastHelper builds these intents and registers
 * receivers for their action, so a receiver registered with setReceiverRegistered(true, ...) gets
 * every relayed message. The outer static methods and Companion only forward to BroadcastHelper.
 */
package net.priletro.assistant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.annotation.NonNull;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

import kotlin.jvm.internal.Intrinsics;

public final class MessageListenerService extends WearableListenerService {
    public final String logTag;
    public static final int NO_FLAGS = 0;

    public MessageListenerService() {
        logTag = "MessageListenerService";
    }

    @Override
    public final void onMessageReceived(@NonNull MessageEvent messageEvent) {
        // Path and data are checked as they are read; a null from the event throws here instead of
        // producing an intent with missing extras.
        Intrinsics.checkNotNullParameter(messageEvent, "messageEvent");
        Log.i(logTag, "Message received: " + messageEvent);
        String path = messageEvent.getPath();
        Intrinsics.checkNotNullExpressionValue(path, "messageEvent.path");
        byte[] message = messageEvent.getData();
        Intrinsics.checkNotNullExpressionValue(message, "messageEvent.data");
        // Every intent sent from this service carries SOURCE_WEAR under SOURCE_KEY, next to the
        // raw bytes and path.
        Intent messageIntent = BroadcastHelper.createMessageIntent(
                path,
                BroadcastHelper.SOURCE_WEAR,
                message
        );

        // Broadcast the received message to local listeners
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        // A local broadcast stays inside this app's process and reaches only receivers registered
        // through LocalBroadcastManager for WEARABLE_BROADCAST_TAG.
        broadcastManager.sendBroadcast(messageIntent);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Log.d(logTag, "MessageListenerService created");
    }

    public static final class BroadcastHelper {
        public static final String MESSAGE_KEY = "Message";
        public static final String SOURCE_WEAR = "SOURCE_WEAR";
        public static final String PATH_KEY = "Path";
        public static final String SOURCE_KEY = "Source";
        public static final String WEARABLE_BROADCAST_TAG = "WearableMessageDisplay";

        /**
         * Creates a broadcast [Intent] based on the received detailed info.
         */
        @NonNull
        public static Intent createMessageIntent(@NonNull String path, @NonNull String source, @NonNull byte[] message) {
            // Receivers match on the action alone. The byte array is stored under MESSAGE_KEY as
            // is, without any decoding.
            Intent messageIntent = new Intent();
            messageIntent.setAction(WEARABLE_BROADCAST_TAG);
            messageIntent.putExtra(MESSAGE_KEY, message);
            messageIntent.putExtra(PATH_KEY, path);
            messageIntent.putExtra(SOURCE_KEY, source);
            return messageIntent;
        }

        /**
         * Registers or unregisters a [BroadcastReceiver] with the provided [Context].
         *
         * @param register          whether to register or unregister the receiver
         * @param context           the [Context] used to register/unregister the receiver
         * @param broadcastReceiver the [BroadcastReceiver] to register or unregister
         */
        public static void setReceiverRegistered(boolean register, @NonNull Context context, @NonNull BroadcastReceiver broadcastReceiver) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(broadcastReceiver, "broadcastReceiver");

            // Unregister the receiver first.
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
            // Unregistering first keeps repeated register calls from adding the same receiver
            // twice, and register=false only removes it. LocalBroadcastManager does nothing when
            // asked to unregister a receiver it does not hold.
            broadcastManager.unregisterReceiver(broadcastReceiver);

            if (register) {
                // Then register the receiver with an IntentFilter that filters for the String in
                // the WEARABLE_BROADCAST_TAG.
                IntentFilter intentFilter = new IntentFilter(WEARABLE_BROADCAST_TAG);
                // The filter matches the action only, so a message with any path or source reaches
                // the receiver.
                broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
            }
        }
    }

    // Other names the callers use for the BroadcastHelper members.
    public static void registerReceiver(boolean register, @NonNull Context context, @NonNull BroadcastReceiver broadcastReceiver) {
        BroadcastHelper.setReceiverRegistered(register, context, broadcastReceiver);
    }

    @NonNull
    public static Intent createIntent(@NonNull String path, @NonNull String source, @NonNull byte[] message) {
        return BroadcastHelper.createMessageIntent(path, source, message);
    }

    public static final class Companion {
        @NonNull
        public static Intent createMessageIntent(@NonNull String path, @NonNull String source, @NonNull byte[] message) {
            return BroadcastHelper.createMessageIntent(path, source, message);
        }
    }
}
