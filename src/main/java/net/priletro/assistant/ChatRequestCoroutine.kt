/*
 * Streams the reply to a ChatRequest as a flow of chunks. The class hands its Flow behaviour to a
 * flow builder, so each collection calls streamChatRequest. That function picks the key, model,
 * token limit and host, builds one ChatCompletionRequest and passes it with the collector to
 * ChatStreamer.streamCompletion. GlobalVariable.user and GlobalVariable.config must be set before
 * collecting, because both are read with !!.
 */
package net.priletro.assistant

import app.analytics.ErrorReporter
import android.util.Log
import app.ui.ChatRequest
import com.aallam.openai.api.chat.ChatCompletionRequest
import com.aallam.openai.api.model.ModelId
import com.aallam.openai.client.OpenAI
import com.aallam.openai.client.OpenAIConfig
import com.aallam.openai.client.OpenAIHost
import app.data.GlobalVariable
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import java.util.concurrent.CancellationException

/**
 * The chunks of the reply to request, as a cold flow: each collection streams one completion.
 */
class ChatRequestCoroutine(request: ChatRequest) : Flow<ChatStreamer.ChatChunkExt> by flow({ streamChatRequest(this, request) })

suspend fun streamChatRequest(collector: FlowCollector<ChatStreamer.ChatChunkExt>, request: ChatRequest) {
    val user = GlobalVariable.user!!
    // A user with their own key streams with it; everyone else uses the key from the shared
    // config.
    val apiKey = if (user.checkHasOwnKey()) {
        user.apiKey!!
    } else {
        GlobalVariable.config!!.ak_Ey02
    }

    // The user's own model is used only with their own key and only when it is non-empty;
    // otherwise the model in the request params is used.
    val placedModel = if (user.checkHasOwnKey() && !user.apiModel.isNullOrEmpty()) {
        user.apiModel
    } else null

    val model = placedModel ?: request.params.model


    if (apiKey == null) {
        throw IllegalArgumentException("OPENAI_API_KEY environment variable must be set.")
    }


    val requestedTokens = request.params.maxTokens
    // Requests below 100 tokens are raised to 100, so a maxTokens of 20 becomes 100 while 500
    // stays 500.
    val tokenLimit = if (requestedTokens < 100) { 100 } else requestedTokens


    // The host comes from the config beside the key; without one the client's default host is used.
    val host = GlobalVariable.config!!.apiHost
    // A null or empty apiHost keeps the client's default host.
    val openAI = if (host.isNullOrEmpty()) OpenAI(apiKey) else OpenAI(OpenAIConfig(token = apiKey, host = OpenAIHost(baseUrl = host)))
    val completionRequest = ChatCompletionRequest(
        model = ModelId(model),
        temperature = request.params.temperature,
        messages = request.messages,
        stop = request.stopWords,
        maxTokens = tokenLimit,
        frequencyPenalty = request.params.frequencyPenalty,
        presencePenalty = request.params.presencePenalty
    )

    if (App.isDebug) {
        Log.i(
            "Assist",
            "CompletionRequest(temperature=${completionRequest.temperature} model=${completionRequest.model}" +
                    " messages=${completionRequest.messages} maxTokens=${completionRequest.maxTokens}" +
                    " frequencyPenalty=${completionRequest.frequencyPenalty} presencePenalty=${completionRequest.presencePenalty}" +
                    " stop=${completionRequest.stop})"
        )
    }

    try {
        val textNow: StringBuilder = StringBuilder()
        // Streaming starts at index 0 with an empty StringBuilder, and the current continuation is
        // passed to ChatStreamer along with the collector.
        suspendCoroutineUninterceptedOrReturn { ChatStreamer.streamCompletion(0, completionRequest, openAI, textNow, it, collector) }
    } catch (e: Exception) {
        // Cancellation ends the stream quietly. Any other exception is logged and reported but not
        // rethrown, so the flow completes normally for its collector.
        if (e is CancellationException) {
            // Handle the cancellation logic without logging as an error
            return
        }

        else {
            // Log the exception details for debugging
            Log.e("Assist", e.message.toString(), e)
            ErrorReporter.getInstance().report(e)
        }
    }
}
