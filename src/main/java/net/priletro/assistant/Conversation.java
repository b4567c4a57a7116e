/*
 * Keeps a chat history as a list of ChatEntry items, each pairing a timestamp with a ChatMessage.
 * The message's role comes from the speaker's params type. addMessage appends entries in call
 * order, removeMessage finds them by timestamp, and formatProsCons reformats answer text so that
 * pros, cons and bullets start new lines.
 */
package net.priletro.assistant;

import com.aallam.openai.api.chat.ChatMessage;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.internal.Intrinsics;

import app.ui.AiCogniParams;
import app.ui.ChatEntry;
import app.ui.ChatMessages;
import app.ui.CustomPromptParams;
import app.ui.PromptParams;

import kotlin.text.StringsKt;

/**
 * Holds the chat history as ChatEntry items keyed by timestamp, alongside the generator of message
 * ids.
 */
public final class Conversation {
    public final AiCogniParams ai;
    public final CustomPromptParams human;
    public final IdGenerator idGenerator;
    public final ArrayList<ChatEntry> messages;
    public static final int INITIAL_ID = 0;

    public Conversation(AiCogniParams ai, CustomPromptParams human) {
        Intrinsics.checkNotNullParameter(ai, "AI");
        Intrinsics.checkNotNullParameter(human, "human");
        this.ai = ai;
        this.human = human;
        this.idGenerator = new IdGenerator();
        this.messages = new ArrayList();
    }

    /**
     * Breaks lines before each "Pros:" and "Cons:" heading and before each bullet. The replace
     * calls on "The ..." ignore case. The regex drops the space before a heading not preceded by
     * "the", so "Fast. Pros: cheap" becomes "Fast.\nPros: cheap", while "The Pros:" is left as
     * already split.
     */
    public static final String formatProsCons(Conversation conversation, String content) {
        content = StringsKt.replace(content, "The Pros:", "\nThe Pros:", true);
        content = content.replaceAll("(?i)(?<!the) Pros:", "\nPros:");
        content = StringsKt.replace(content, "The Cons:", "\nThe Cons:", true);
        content = content.replaceAll("(?i)(?<!the) Cons:", "\nCons:");
        return StringsKt.replace(content, " •", "\n•", false);
    }

    public final void addMessage(long timestamp, PromptParams person, String message) {
        Intrinsics.checkNotNullParameter(person, "person");
        Intrinsics.checkNotNullParameter(message, "message");

        // Any AiCogniParams speaker becomes an assistant message and every other PromptParams
        // becomes a user message, both named with person.name.
        ChatMessage chatMessage = (person instanceof AiCogniParams) ?
                ChatMessages.assistantMessage(message, person.name) :
                ChatMessages.userMessage(message, person.name);

        messages.add(new ChatEntry(timestamp, chatMessage));
    }

    /**
     * Removes only the first entry whose timestamp matches and returns true; later duplicates
     * stay. Returning right after the removal keeps the for-each iterator from advancing over a
     * changed list, which would throw ConcurrentModificationException.
     */
    public final boolean removeMessage(long timestamp) {
        for (ChatEntry entry : messages) {
            if (entry.timestamp == timestamp) {
                messages.remove(entry);
                return true;
            }
        }
        return false;
    }

    /**
     * Message ids of this conversation, counting up from INITIAL_ID.
     */
    public static final class IdGenerator {
        public final AtomicLong counter = new AtomicLong(INITIAL_ID);
    }
}
