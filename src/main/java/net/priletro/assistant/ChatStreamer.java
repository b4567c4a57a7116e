package net.priletro.assistant;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import com.aallam.openai.api.chat.ChatCompletionRequest;
import com.aallam.openai.api.chat.ChatDelta;
import com.aallam.openai.api.core.Usage;
import com.aallam.openai.client.OpenAI;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.internal.Intrinsics;

import app.ui.TryInitiateFlowErrorHandler;

/**
 * Streams chat completions into a shared StringBuilder and a collector.
 */
public final class ChatStreamer {
    public static final String errorMessage;
    public static final String errorTag;

    static {
        // Other classes search spoken text for errorMessage and compare finishReason with
        // errorTag, so changing either value changes how those checks classify a response.
        errorMessage = "Chat GPT returned error";
        errorTag = "error";
    }

    /**
     * Streams a completion response from the OpenAI API and collects the streamed response chunks.
     *
     * @param retryCount       The retry count handed to the error handler.
     * @param request          The [ChatCompletionRequest] containing the parameters for the API call.
     * @param openAIClient     The [OpenAI] client used to make the API call.
     * @param fullCompletion   A [StringBuilder] to accumulate the full message content from the stream.
     * @param continuation     The continuation used to resume the coroutine after the request is completed.
     * @param collector        The [FlowCollector] used to collect the response chunks from the stream.
     * @return The result of the collection process.
     */
    @Nullable
    public static Object streamCompletion(
            final int retryCount,
            @NonNull final ChatCompletionRequest request,
            @NonNull final OpenAI openAIClient,
            @NonNull final StringBuilder fullCompletion,
            @NonNull final Continuation continuation,
            @NonNull final FlowCollector collector) {

        // Create a flow for the chat completions using the provided OpenAI client and request
        Flow completionFlow = openAIClient.chatCompletions(request, null);

        // Make the completion flow cancellable
        Flow wrappedFlow = FlowKt.cancellable(completionFlow);

        // Attach an error flow handler
        TryInitiateFlowErrorHandler errorHandler = new TryInitiateFlowErrorHandler(null);
        Flow safeFlow = FlowKt.onCompletion(wrappedFlow, errorHandler);

        // The retry handler gets the same request, client, builder and collector as this call, so
        // a retry appends to the same fullCompletion.
        net.priletro.assistant.TryInitiateFlowErrorHandler retryHandler = new net.priletro.assistant.TryInitiateFlowErrorHandler(
                retryCount,
                request,
                openAIClient,
                fullCompletion,
                collector
        );

        // Attach the final collector to process the chat completion chunks
        Object collectionResult = retryHandler.catchErrors(safeFlow).collect(
                new ChatChunkCollector(fullCompletion, collector),
                continuation
        );

        // Return the coroutine result so that it can be handled by the caller
        return (collectionResult == CoroutineSingletons.COROUTINE_SUSPENDED)
                ? collectionResult
                : Unit.INSTANCE;
    }

    /**
     * One streamed chunk. content, isFinished and usage are set after construction, and content is
     * left out of equals, hashCode and toString.
     */
    public static final class ChatChunkExt {

        public final Integer index;
        public final ChatDelta delta;
        public final String finishReason;
        public final String error;
        public boolean isFinished = false;
        public Usage usage = null;
        public String content = "";

        /**
         * Each set bit in mask nulls one argument: 1 index, 2 delta, 4 finishReason, 8 error. For
         * example, mask 6 keeps index and error and nulls delta and finishReason.
         */
        public ChatChunkExt(Integer index, ChatDelta delta, String finishReason, String error, int mask) {
            this.index = (mask & 1) != 0 ? null : index;
            this.delta = (mask & 2) != 0 ? null : delta;
            this.finishReason = (mask & 4) != 0 ? null : finishReason;
            this.error = (mask & 8) != 0 ? null : error;
        }

        @Override
        public final boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ChatChunkExt)) {
                return false;
            }
            ChatChunkExt other = (ChatChunkExt) o;
            // Two null finishReason values count as equal. FinishReason.equals_impl0 is only
            // called when both are non-null.
            return (Intrinsics.areEqual(index, other.index) &&
                    Intrinsics.areEqual(delta, other.delta) &&
                    ((finishReason == null && other.finishReason == null) ||
                            (finishReason != null && other.finishReason != null &&
                                    finishReason.equals(other.finishReason))) &&
                    Intrinsics.areEqual(error, other.error) &&
                    isFinished == other.isFinished &&
                    Intrinsics.areEqual(usage, other.usage));
        }

        @Override
        public final int hashCode() {
            // Uses the same fields as equals and leaves content out, so chunks that differ only in
            // content hash alike.
            int result = (index == null ? 0 : index.hashCode()) * 31;
            result += (delta == null ? 0 : delta.hashCode());
            result = result * 31 + (finishReason == null ? 0 : finishReason.hashCode());
            result = result * 31 + (error == null ? 0 : error.hashCode());
            result = result * 31 + (isFinished ? 1 : 0);
            result = result * 31 + (usage == null ? 0 : usage.hashCode());
            return result;
        }

        /** isFinished, as the Kotlin callers set it (chunk.finished). */
        public final boolean getFinished() {
            return isFinished;
        }

        public final void setFinished(boolean finished) {
            this.isFinished = finished;
        }

        @NonNull
        @Override
        public final String toString() {
            return "ChatChunkExt(index=" + index + ", delta=" + delta + ", finishReason=" +
                    (finishReason == null ? "null" : "FinishReason(value=" + finishReason + ")") +
                    ", error=" + error + ", isFinished=" + isFinished + ", usage=" + usage + ')';
        }
    }
}
