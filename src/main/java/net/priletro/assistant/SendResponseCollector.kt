package net.priletro.assistant

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import net.priletro.assistant.model.MessageDetails
import net.priletro.assistant.MainActivity.SpeechHelper

class SendResponseCollector<T>(
    private val activity: MainActivity,
    private val details: MessageDetails,
    private val speechHelper: SpeechHelper,
    private val job: Job
): FlowCollector<T?> {
    override suspend fun emit(chunk: T?) {
        // The cast requires a non-null ChatChunkExt; null or any other type throws here, on the main
        // thread.
        withContext(Dispatchers.Main) {
            sendMessageCoroutine(
                chunk as ChatStreamer.ChatChunkExt, activity, details,
                speechHelper, job
            )
        }
    }
}

/**
 * The UI step for one chunk: runs the SendMessageCoroutine body in a scope of its own, which it
 * cancels when the user has stopped the reply.
 */
suspend fun sendMessageCoroutine(
    chunk: ChatStreamer.ChatChunkExt,
    activity: MainActivity,
    details: MessageDetails,
    speechHelper: MainActivity.SpeechHelper,
    job: Job
) = coroutineScope {
    @Suppress("UNCHECKED_CAST")
    (SendMessageCoroutine(chunk, activity, details, speechHelper, job, null) as suspend CoroutineScope.() -> Any?)(this)
}
