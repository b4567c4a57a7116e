/*
 * Wraps the chat stream's downstream collector and stores the finished reply in the conversation.
 * Every chunk is forwarded unchanged; only the chunk marked finished also writes to the dialog
 * first, so the stored reply exists before the downstream sees the end of the stream. The
 * saveUserMessage flag picks between adding a new reply message and extending the last existing
 * one.
 */
package net.priletro.assistant

import com.aallam.openai.api.chat.ChatMessage
import kotlinx.coroutines.flow.FlowCollector
import app.ui.ChatEntry

internal class ResponseCollector(
    private val saveUserMessage: Boolean,
    private val dialog: Conversation,
    private val replyId: Long,
    private val collector: FlowCollector<ChatStreamer.ChatChunkExt>,
) :
    FlowCollector<ChatStreamer.ChatChunkExt> {
    override suspend fun emit(value: ChatStreamer.ChatChunkExt) {
        if (value.isFinished) {
            // end of stream
            if (!saveUserMessage) {
                // The reply is stored as a new message under replyId, with the bot as sender.
                val reply = Conversation.formatProsCons(dialog, value.content)
                dialog.addMessage(replyId, dialog.ai, reply)
            } else {
                // append the reply to the last message
                val reply = Conversation.formatProsCons(dialog, value.content)
                val entries = dialog.messages
                if (entries.size > 0) {
                    // The last entry is replaced by a new ChatEntry with the same timestamp, role
                    // and name and the reply appended to its content; an empty message list stores
                    // nothing.
                    val lastMessage = entries[entries.size - 1]
                    val chatMessage = lastMessage.message
                    val newMessage = ChatMessage(
                        role = chatMessage.role,
                        content = chatMessage.content + reply,
                        name = chatMessage.name
                    )
                    entries[entries.size - 1] = ChatEntry(
                        lastMessage.timestamp,
                        newMessage
                    )
                }
            }
        }
        collector.emit(value)
    }
}
