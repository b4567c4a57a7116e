/*
 * Sends one prompt and streams the reply: it builds a SendRequestFlow for the conversation and
 * message, wraps the activity and job in a SpeechHelper, and collects the flow with a
 * SendResponseCollector, which handles each chunk on the main thread. The call suspends until the
 * flow finishes collecting.
 */
package net.priletro.assistant

import android.util.Log
import kotlinx.coroutines.Job
import net.priletro.assistant.MainActivity.SpeechHelper
import net.priletro.assistant.model.MessageDetails

suspend fun actionSendCoroutine(
    prompt: String,
    activity: MainActivity,
    conversationId: Long,
    messageId: Long,
    includeDelegationText: Boolean,
    job: Job,
    details: MessageDetails
) {
    Log.i(
        "MainActivity",
        "Sent request: $prompt"
    )
    val responseFlow = SendRequestFlow(
        context = activity.dialog,
        saveUserMessage = includeDelegationText,
        conversationId = conversationId,
        prompt = prompt,
        messageId = messageId
    )
    Log.i("MainActivity", "Received response flow")
    val speechHelper = SpeechHelper(
        activity,
        job,
    )
    val collector = SendResponseCollector<ChatStreamer.ChatChunkExt>(
        activity = activity,
        details = details,
        speechHelper = speechHelper,
        job = job
    )
    responseFlow.collect(collector)
}
