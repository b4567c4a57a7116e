package net.priletro.assistant

import android.util.Log
import app.data.GlobalVariable
import com.aallam.openai.api.chat.ChatCompletionChunk
import com.aallam.openai.api.chat.ChatCompletionRequest
import com.aallam.openai.api.exception.OpenAITimeoutException
import com.aallam.openai.client.OpenAI
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * Turns a failed completion stream into either one retry or a final error chunk on the same
 * collector.
 */
class TryInitiateFlowErrorHandler(private val attemptNumber : Int, private val request : ChatCompletionRequest, private val openAi: OpenAI, private val builder : StringBuilder, private val collector : FlowCollector<ChatStreamer.ChatChunkExt>) {

    // Hands every upstream failure of the completion stream to handle.
    fun catchErrors(flow: Flow<ChatCompletionChunk>) = flow.catch { handle(it) }


    suspend fun handle(err : Throwable) {
        // A timeout on the first attempt is retried once, anything else is reported as an error chunk
        if (err is OpenAITimeoutException && attemptNumber<1) {
            // A null cause prints as "null" in this log line.
            Log.w("Assist", "OpenAITimeoutException: " + err.cause?.message + ", attemptNumber: " + attemptNumber)
            // Passing the same builder and collector lets the retried stream write into the same
            // output.
            // The retry answers from the start, so the failed attempt's text is dropped first.
            builder.setLength(0)
            suspendCoroutineUninterceptedOrReturn { ChatStreamer.streamCompletion(attemptNumber+1, request, openAi, builder, it, collector) }
        }
        else {
            // The underlying cause is shown only in debug builds or to users with their own key.
            val errorMessage : String = if (App.isDebug || GlobalVariable.user!!.checkHasOwnKey()) {
                ChatStreamer.errorMessage + '+' + err.cause?.message
            } else {
                "${ChatStreamer.errorMessage}, please try again later"
            }
            // Marked finished so the consumer treats this chunk as the end of the stream.
            val errorChunk : ChatStreamer.ChatChunkExt = ChatStreamer.ChatChunkExt(null, null, ChatStreamer.errorTag, errorMessage, 0)
            errorChunk.finished = true
            collector.emit(errorChunk)
        }
    }
}
