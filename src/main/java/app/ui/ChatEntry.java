package app.ui;

import com.aallam.openai.api.chat.ChatMessage;

import java.util.Date;

public final class ChatEntry {
    public final ChatMessage message;
    public final long timestamp;

    /**
     * The timestamp comes from the caller, not from the Date created here.
     */
    public ChatEntry(long j, ChatMessage chatMessage) {
        Date date = new Date();
        this.timestamp = j;
        this.message = chatMessage;
    }

    /**
     * Format is role|name: content. A null name or content prints as the text null.
     */
    @Override
    public final String toString() {
        ChatMessage message = this.message;
        return ChatMessages.roleName(message) + "|" + message.getName() + ": " + message.getContent();
    }
}
