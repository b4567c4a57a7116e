/*
 * Turns a stream of completion chunks into ChatChunkExt values whose content is the whole text
 * received so far rather than the latest delta. For example, deltas "Hel" then "lo" are emitted
 * with content "Hel" and then "Hello". A literal "null" string counts as no content. All choices
 * append to the same resBuilder.
 */
package net.priletro.assistant

import android.util.Log
import com.aallam.openai.api.chat.ChatChunk
import com.aallam.openai.api.chat.ChatCompletionChunk
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each API chunk into one ChatChunkExt per choice and accumulates the text in resBuilder.
 */
class ChatChunkCollector(private val resBuilder : StringBuilder, private val downstream : FlowCollector<ChatStreamer.ChatChunkExt>) : FlowCollector<ChatCompletionChunk> {
    override suspend fun emit(chunk : ChatCompletionChunk) {
        emitChunk(chunk)
    }
    suspend fun emitChunk(chunk : ChatCompletionChunk) {
        val choiceList : List<ChatChunk> = chunk.choices
        for (choice in choiceList) {
            val content: String? = choice.delta?.content
            // Empty deltas of the first choice are skipped unless they finish the stream
            if ((content == null || content == "null") && choice.finishReason==null && choice.index==0) {
                continue
            }
            val chatChunk : ChatStreamer.ChatChunkExt = ChatStreamer.ChatChunkExt(choice.index, choice.delta, choice.finishReason?.value, null, 0)
            // Usage is copied only from chunks that report it.
            if (chunk.usage!==null) {
                chatChunk.usage = chunk.usage
            }
            if (choice.finishReason!==null) {
                chatChunk.finished = true
            }
            if (content != null && content != "null") {
                Log.i("Assist", chunk.toString())
                val finishReasonDef : String? = chatChunk.finishReason
                Log.i("Assist", finishReasonDef.toString())
                resBuilder.append(content)
            }
            // Set even when nothing was appended, so a chunk that only finishes the stream still
            // carries the full text.
            chatChunk.content = resBuilder.toString()
            downstream.emit(chatChunk)
        }
    }
}
