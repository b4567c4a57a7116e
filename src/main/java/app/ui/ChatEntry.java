/*
 * Pairs a chat message with a timestamp and renders it as role|name: content, with the role text
 * produced by ChatMessages.roleName.
 */
package app.ui;

import com.aallam.openai.api.chat.ChatMessage;

public final class ChatEntry {
    public final ChatMessage message;
    public final long timestamp;

    /**
     * The timestamp comes from the caller.
     */
    public ChatEntry(long timestamp, ChatMessage chatMessage) {
        this.timestamp = timestamp;
        this.message = chatMessage;
    }

    @Override
    public final String toString() {
        ChatMessage message = this.message;
        return ChatMessages.roleName(message) + "|" + message.getName() + ": " + message.getContent();
    }
}
