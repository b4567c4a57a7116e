/*
 * Holds one message's full content, a cached HTML rendering of it, and flags that track
 * generation. update() replaces the content and records its length as lastModifiedSize.
 * setCachedHTML() stores HTML and records, as cachedSize, the content length it was built from.
 * tryGetCachedHTML() returns the HTML only while that size has not fallen behind the last update.
 * requestContinue() takes a snapshot of the current content so that later updates are appended to
 * it.
 */
package net.priletro.assistant.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class MessageDetails implements Serializable {
    private final Bot bot;
    private String cachedHTML;
    private Integer cachedSize;
    private String content;
    private String contentInitial;
    private final String date;
    private final long id;
    private final boolean isFromMe;
    private boolean isProcessing;
    private boolean isStoppedByLength;
    private Integer lastModifiedSize;
    private boolean requestedContinue;
    private boolean requiresWebView;

    public MessageDetails(long id, String date, Bot bot, String content, boolean isFromMe, boolean requiresWebView, Integer lastModifiedSize, String cachedHTML, Integer cachedSize, boolean isStoppedByLength) {
        Intrinsics.checkNotNullParameter(date, "date");
        this.id = id;
        this.date = date;
        this.bot = bot;
        this.content = content;
        this.isFromMe = isFromMe;
        this.requiresWebView = requiresWebView;
        this.lastModifiedSize = lastModifiedSize;
        this.cachedHTML = cachedHTML;
        this.cachedSize = cachedSize;
        this.isStoppedByLength = isStoppedByLength;
        // a message without content is still being generated
        if (content != null) {
            if (content.length() != 0) {
                return;
            }
        }
        this.isProcessing = true;
    }

    public MessageDetails(long id, String date, Bot bot, String content, boolean isFromMe, boolean requiresWebView, Integer lastModifiedSize, String cachedHTML, Integer cachedSize, boolean isStoppedByLength, int mask, DefaultConstructorMarker marker) {
        // Each set mask bit from 0x20 upward replaces one trailing argument with its default:
        // requiresWebView false, lastModifiedSize null, cachedHTML null, cachedSize null and
        // isStoppedByLength false. The first five arguments are always passed through.
        this(id, date, bot, content, isFromMe, (mask & 0x20) != 0 ? false : requiresWebView, (mask & 0x40) != 0 ? null : lastModifiedSize, (mask & 0x80) != 0 ? null : cachedHTML, (mask & 0x100) != 0 ? null : cachedSize, (mask & 0x200) != 0 ? false : isStoppedByLength);
    }

    public MessageDetails(long id, String date, Bot bot, String content, boolean isFromMe) {
        // Mask 0x3e0 sets all five of those bits, so this constructor starts with no cache and
        // with both flags false.
        this(id, date, bot, content, isFromMe, false, null, null, null, false, 0x3e0, null);
    }

    public final Bot getBot() {
        return this.bot;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getDate() {
        return this.date;
    }

    public final long getId() {
        return this.id;
    }

    public final boolean getRequestedContinue() {
        return this.requestedContinue;
    }

    public final boolean getRequiresWebView() {
        return this.requiresWebView;
    }

    public final boolean isFromMe() {
        return this.isFromMe;
    }

    public final boolean isProcessing() {
        return this.isProcessing;
    }

    public final boolean isStoppedByLength() {
        return this.isStoppedByLength;
    }

    /**
     * Captures the content at this moment, and every later update is prefixed with this snapshot.
     * The flag stays set until it is cleared through its setter.
     */
    public final void requestContinue() {
        this.requestedContinue = true;
        this.contentInitial = this.content;
    }

    public final boolean setCachedHTML(String html) {
        Intrinsics.checkNotNullParameter(html, "html");
        String currentHTML = this.cachedHTML;
        if (currentHTML != null) {
            // HTML shorter than what is already cached is refused and false is returned, so a
            // shorter rendering cannot overwrite a longer one.
            if (currentHTML.length() > html.length()) {
                return false;
            }
        }
        this.cachedHTML = html;
        String currentContent = this.content;
        // Content must be non-null here. The recorded size ties this HTML to the content length at
        // the moment it was stored.
        Intrinsics.checkNotNull(currentContent);
        this.cachedSize = Integer.valueOf(currentContent.length());
        return true;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setProcessing(boolean isProcessing) {
        this.isProcessing = isProcessing;
    }

    public final void setRequestedContinue(boolean requestedContinue) {
        this.requestedContinue = requestedContinue;
    }

    public final void setRequiresWebView(boolean requiresWebView) {
        this.requiresWebView = requiresWebView;
    }

    public final void setStoppedByLength(boolean isStoppedByLength) {
        this.isStoppedByLength = isStoppedByLength;
    }

    public final String tryGetCachedHTML() {
        if (this.cachedHTML != null) {
            Integer size = this.cachedSize;
            // If either size is missing, the cache is treated as stale. Example: an update to 120
            // chars sets lastModifiedSize to 120, and setCachedHTML then records cachedSize 120,
            // so the HTML is returned. A later update to 150 chars makes 120 < 150, so null is
            // returned until the HTML is cached again.
            if (size != null && this.lastModifiedSize != null) {
                int intValue = size.intValue();
                Integer modifiedSize = this.lastModifiedSize;
                Intrinsics.checkNotNull(modifiedSize);
                if (intValue >= modifiedSize.intValue()) {
                    return this.cachedHTML;
                }
                return null;
            }
            return null;
        }
        return null;
    }

    public final void update(String content) {
        boolean empty;
        if (content != null && content.length() != 0) {
            empty = false;
        } else {
            empty = true;
        }
        // Null or empty text is ignored entirely, so isProcessing and content stay as they were.
        if (empty) {
            return;
        }
        this.isProcessing = false;
        if (this.requestedContinue) {
            boolean hasText = false;
            if (content.length() > 0) {
                hasText = true;
            }
            // A space is inserted only when the new text starts with a letter. Example: the
            // snapshot "Hello" plus "world" gives "Hello world", while "Hello" plus ", there"
            // gives "Hello, there".
            if (hasText && Character.isLetter(content.charAt(0))) {
                content = this.contentInitial + ' ' + content;
            } else {
                content = this.contentInitial + content;
            }
        }
        this.content = content;
        // The length recorded here is that of the full stored content, including any prefix, and
        // tryGetCachedHTML compares it against cachedSize.
        this.lastModifiedSize = Integer.valueOf(content.length());
    }
}
