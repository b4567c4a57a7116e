/*
 * Record of one message in a list. The id, date, Bot and snippet are fixed at construction, and
 * only the read flag can change afterwards.
 */
package net.priletro.assistant.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class Message implements Serializable {
    private final Bot bot;
    private final String date;
    private final long id;
    private boolean isRead;
    private final String snippet;

    public Message(long id, String date, boolean isRead, Bot bot, String snippet) {
        // Date, bot and snippet must be non-null. A null throws before any field is set, so no
        // half-built Message is created.
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(bot, "bot");
        Intrinsics.checkNotNullParameter(snippet, "snippet");
        this.id = id;
        this.date = date;
        this.isRead = isRead;
        this.bot = bot;
        this.snippet = snippet;
    }

    public final Bot getBot() {
        return this.bot;
    }

    public final String getDate() {
        return this.date;
    }

    public final long getId() {
        return this.id;
    }

    public final String getSnippet() {
        return this.snippet;
    }

    public final boolean isRead() {
        return this.isRead;
    }

    public final void setRead(boolean isRead) {
        this.isRead = isRead;
    }
}
