package net.priletro.assistant

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import net.priletro.assistant.model.MessageDetails

class SendResponseCollector<T>(
    private val activity: MainActivity,
    private val details: MessageDetails,
    private val speechHelper: SpeechHelper,
    private val job: Job
): FlowCollector<T?> {
    override suspend fun emit(chunk: T?) {
        // The cast requires a non-null ChatChunk2; null or any other type throws here, on the main
        // thread.
        withContext(Dispatchers.Main) {
            sendMessageCoroutine(
                chunk as ChatStreamer.ChatChunk2, activity, details,
                speechHelper, job
            )
        }
    }
}
