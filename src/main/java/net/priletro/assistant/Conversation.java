package net.priletro.assistant;

import com.aallam.openai.api.chat.ChatMessage;
import com.aallam.openai.api.core.Role;

import java.util.ArrayList;

import app.ads.internal.FixedSizeBuffer;

import ob.Intrinsics;

import app.ui.AiCogniParams;
import app.ui.ChatEntry;
import app.ui.CustomPromptParams;
import app.ui.PromptParams;

import vb.StringReplaceKt;

/**
 * Holds the chat history as ChatEntry items keyed by timestamp, alongside a FixedSizeBuffer of
 * size 3.
 */
public final class Conversation {
    public final AiCogniParams ai;
    public final CustomPromptParams human;
    public final FixedSizeBuffer recentWindow;
    public final ArrayList messages;
    public static final int INITIAL_ID = 0;

    public Conversation(AiCogniParams ai, CustomPromptParams human) {
        Intrinsics.checkNotNullParameter(ai, "AI");
        Intrinsics.checkNotNullParameter(human, "human");
        this.ai = ai;
        this.human = human;
        this.recentWindow = new FixedSizeBuffer(3);
        this.messages = new ArrayList();
    }

    /**
     * Inserts line breaks before the pros and cons headings and before bullets. The heading
     * replacements ignore case, but the bullet replacement is case-sensitive.
     */
    public static final String formatProsCons(Conversation conversation, String content) {
        content = StringReplaceKt.replace(content, "The Pros:", "\nThe Pros:", true);
        content = StringReplaceKt.replace(content, " Pros:", "\nPros:", true);
        content = StringReplaceKt.replace(content, "The Cons:", "\nThe Cons:", true);
        content = StringReplaceKt.replace(content, " Cons:", "\nCons:", true);
        return StringReplaceKt.replace(content, " •", "\n•", false);
    }

    public final void addMessage(long timestamp, PromptParams person, String message) {
        Intrinsics.checkNotNullParameter(person, "person");
        Intrinsics.checkNotNullParameter(message, "message");

        // An AiCogniParams speaker becomes an assistant message, and every other PromptParams
        // becomes a user message.
        ChatMessage chatMessage = (person instanceof AiCogniParams) ?
                new ChatMessage(Role.Companion.getAssistant__6qMmFo(), message, person.name, null, null, null, 56, null) :
                new ChatMessage(Role.Companion.getUser__6qMmFo(), message, person.name, null, null, null, 56, null);

        messages.add(new ChatEntry(timestamp, chatMessage));
    }

    /**
     * Removes only the first entry with this timestamp and returns false when none match.
     * Returning right after remove keeps the for-each from advancing over the changed list.
     */
    public final boolean removeMessage(long timestamp) {
        ArrayList messageList = messages;
        for (Object entryObj : messageList) {
            ChatEntry entry = (ChatEntry) entryObj;
            if (entry.timestamp == timestamp) {
                messageList.remove(entry);
                return true;
            }
        }
        return false;
    }
}
