/*
 * Bundles the required non-null parameters with the message list for one chat call; stopWords
 * stays null until a caller sets it.
 */
package app.ui;

import com.aallam.openai.api.chat.ChatMessage;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChatRequest {
    public final List<ChatMessage> messages;
    public List<String> stopWords;
    public final ChatConfig params;

    public ChatRequest(ChatConfig chatConfig, List<ChatMessage> arrayList) {
        Intrinsics.checkNotNullParameter(chatConfig, "params");
        this.params = chatConfig;
        this.messages = arrayList;
    }
}
