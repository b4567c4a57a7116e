package net.priletro.assistant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import h1.LocalBroadcastManager;
import ob.Intrinsics;
import y4.WearableListener;
import z4.MessageEvent;

/**
 * Receives wearable messages and relays each one as a local broadcast, so only receivers
 * registered in this process through BroadcastHelper ever see it.
 */
public final class MessageListenerService extends WearableListener {
    public final String logTag;
    public static final int NO_FLAGS = 0;

    public MessageListenerService() {
        logTag = "MessageListenerService";
    }

    @Override
    public final void onMessageReceived(@NonNull MessageEvent messageEvent) {
        // The null checks run before anything is logged or broadcast, so a malformed event never
        // reaches receivers.
        Intrinsics.checkNotNullParameter(messageEvent, "messageEvent");
        Log.i(logTag, "Message received: " + messageEvent);
        String path = messageEvent.path;
        Intrinsics.checkNotNullExpressionValue(path, "messageEvent.path");
        byte[] message = messageEvent.data;
        Intrinsics.checkNotNullExpressionValue(message, "messageEvent.data");
        // Receivers must read the path, source and raw bytes back with the BroadcastHelper key
        // constants, since those are the extra names used here.
        Intent messageIntent = BroadcastHelper.createMessageIntent(
                path,
                BroadcastHelper.SOURCE_WEAR,
                message
        );

        // Broadcast the received message to local listeners
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.sendBroadcast(messageIntent);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Log.d(logTag, "MessageListenerService created");
    }

    /**
     * Every intent built here has the action WEARABLE_BROADCAST_TAG, which is the single action
     * the registered filter matches.
     */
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
            // Every existing registration of this receiver is removed first, so calling this twice
            // with true still leaves exactly one registration. With false it only removes, and
            // removing a receiver that was never registered does nothing.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(broadcastReceiver, "broadcastReceiver");

            // Unregister the receiver first.
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
            synchronized (broadcastManager.receivers) {
                // remove both unlinks the receiver and returns its records; null means there is
                // nothing to undo.
                ArrayList<LocalBroadcastManager.ReceiverRecord> records = broadcastManager.receivers.remove(broadcastReceiver);
                if (records != null) {
                    for (int recordIndex = records.size() - 1; recordIndex >= 0; recordIndex--) {
                        LocalBroadcastManager.ReceiverRecord record = records.get(recordIndex);
                        // The record is flagged dead as well as unlinked, so any holder still
                        // referencing it sees it as unregistered.
                        record.dead = true;
                        for (int actionIndex = 0; actionIndex < record.filter.countActions(); actionIndex++) {
                            String action = record.filter.getAction(actionIndex);
                            ArrayList<LocalBroadcastManager.ReceiverRecord> entries = broadcastManager.receiversByAction.get(action);
                            if (entries != null) {
                                // Walks backwards so that remove(entryIndex) never shifts an entry
                                // that has not been visited yet.
                                for (int entryIndex = entries.size() - 1; entryIndex >= 0; entryIndex--) {
                                    LocalBroadcastManager.ReceiverRecord entry = entries.get(entryIndex);
                                    // Identity comparison: only records of this exact receiver
                                    // instance are dropped, and other receivers on the same action
                                    // stay.
                                    if (entry.receiver == broadcastReceiver) {
                                        entry.dead = true;
                                        entries.remove(entryIndex);
                                    }
                                }
                                // Drops the action key once its list is empty, so
                                // receiversByAction never keeps empty lists.
                                if (entries.size() <= 0) {
                                    broadcastManager.receiversByAction.remove(action);
                                }
                            }
                        }
                    }
                }
            }

            if (register) {
                // Then register the receiver with an IntentFilter that filters for the String in
                // the WEARABLE_BROADCAST_TAG.
                IntentFilter intentFilter = new IntentFilter(WEARABLE_BROADCAST_TAG);
                broadcastManager = LocalBroadcastManager.getInstance(context);
                // Both maps are changed under the same receivers lock as the removal above, so
                // they stay consistent with each other.
                synchronized (broadcastManager.receivers) {
                    LocalBroadcastManager.ReceiverRecord receiverRecord = new LocalBroadcastManager.ReceiverRecord(broadcastReceiver, intentFilter);

                    ArrayList<LocalBroadcastManager.ReceiverRecord> filters = broadcastManager.receivers.get(broadcastReceiver);
                    if (filters == null) {
                        filters = new ArrayList<>(1);
                        broadcastManager.receivers.put(broadcastReceiver, filters);
                    }
                    filters.add(receiverRecord);

                    // The filter holds one action, so each registration adds exactly one entry per
                    // map.
                    for (int i = 0; i < intentFilter.countActions(); i++) {
                        String action = intentFilter.getAction(i);
                        ArrayList<LocalBroadcastManager.ReceiverRecord> entries = broadcastManager.receiversByAction.get(action);
                        if (entries == null) {
                            entries = new ArrayList<>(1);
                            broadcastManager.receiversByAction.put(action, entries);
                        }
                        entries.add(receiverRecord);
                    }
                }
            }
        }
    }
}
