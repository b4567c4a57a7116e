/*
 * Handles broadcasts that carry a Path extra and a byte payload, and picks the action by the path.
 * On the message path, a UTF-8 payload of ACTION_BUTTON_CLICK starts the activity's action, but
 * only if its prerequisites check passes. On the control path, the payload is parsed as JSON into
 * a WearState, and its settings are sent back on the same path. Other paths, other texts and null
 * payloads are ignored.
 */
package net.priletro.assistant

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.data.JsonUtils
import net.priletro.assistant.data.WearState
import sender.MessageSender

class MessageBroadcastReceiver(private val activity: MainActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i("Main Activity", "Broadcast Received")
        val path = intent?.getStringExtra("Path")
        when (path) {
            "/message_path" -> {
                val payload: ByteArray? = intent?.getByteArrayExtra("Message")
                if (payload != null) {
                    // The source is recorded before the text is checked, so it changes even for
                    // messages that start no action.
                    activity.lastInputSource = intent?.getStringExtra("Source")
                    val receivedMessage = payload.toString(Charsets.UTF_8)
                    when (receivedMessage) {
                        "ACTION_BUTTON_CLICK" -> {
                            if (activity.checkPrerequisites())
                                activity.onActionButtonClick()
                        }
                    }
                }
            }
            "/control_path" -> {
                val payload: ByteArray? = intent?.getByteArrayExtra("Message")
                if (payload != null) {
                    val receivedMessage = payload.toString(Charsets.UTF_8)
                    try {
                        val receivedData = JsonUtils.gson.fromJson(
                            receivedMessage,
                            WearState::class.java
                        )
                        Log.i(
                            "MainActivity",
                            "RECEIVED $receivedData"
                        )
                        // The reply keeps the received settings and sets the second WearState
                        // field to true.
                        MessageSender.sendMessage(
                            App.AppHelper.getAppContext(),
                            "/control_path",
                            JsonUtils.gson.toJson(
                                WearState(
                                    receivedData.settings,
                                    true
                                )
                            )
                        )
                    } catch (_: Exception) {
                        // If parsing or sending throws, a debug text goes to the watch instead.
                        MainActivity.sendMessageToWatch(
                            "DEBUG_Try Updating the App",
                            true
                        )
                    }
                }
            }
        }
    }
}
