package app.http.call;

import com.google.android.gms.internal.ads.i_2;

import concurrent.CallContext;
import concurrent.DefaultScope;

import content.OutgoingContent;

import core.ByteReadChannelKt;
import core.NoWhenBranchMatchedException;
import core.Unit;

import coroutines.Continuation;
import coroutines.CoroutineContext;

import functions.Function3;

import http.ContentType;
import http.Headers;
import http.StatusCode;

import internal.Intrinsics;

import io.ktor.utils.io.ByteReadChannel;
import io.ktor.utils.io.b0_2;

/**
 * Presents any OutgoingContent as read-channel content. Status, headers, type and length come from
 * the origin, and the body is turned into one ByteReadChannel.
 */
public final class ClientCall extends OutgoingContent.ReadChannelContent {
    public final CoroutineContext callContext;
    public final ByteReadChannel content;
    public final OutgoingContent origin;
    public final Function3<Long, Long, Continuation<? super Unit>, Object> readBlock;

    public ClientCall(OutgoingContent outgoingContent, CallContext callContext2, Function3 readBlock2) {
        ByteReadChannel content2;
        Intrinsics.checkNotNullParameter(callContext2, "callContext");
        this.callContext = callContext2;
        this.readBlock = readBlock2;
        // Every OutgoingContent kind becomes a channel. Byte arrays are wrapped, NoContent becomes
        // the shared empty channel, and read-channel content is read directly. Any other subtype
        // throws NoWhenBranchMatchedException.
        if (outgoingContent instanceof OutgoingContent.ByteArrayContent) {
            content2 = ByteReadChannelKt.fromBytes(((OutgoingContent.ByteArrayContent) outgoingContent).bytes());
        } else if (outgoingContent instanceof OutgoingContent.NoContent) {
            content2 = ByteReadChannel.Companion.getEmpty();
        } else if (outgoingContent instanceof OutgoingContent.ReadChannelContent) {
            content2 = ((OutgoingContent.ReadChannelContent) outgoingContent).readFrom();
        } else if (outgoingContent instanceof OutgoingContent.WriteChannelContent) {
            // Write-channel content gets a ContentWriter over the origin, run with callContext,
            // and the channel comes from the result.
            content2 = b0_2.b(DefaultScope.INSTANCE, callContext2, true, new ContentWriter(outgoingContent, null)).b;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        this.content = content2;
        this.origin = outgoingContent;
    }

    /**
     * Metadata is delegated rather than copied, so it always matches the origin.
     */
    @Override
    public Long contentLength() {
        return this.origin.contentLength();
    }

    @Override
    public ContentType contentType() {
        return this.origin.contentType();
    }

    @Override
    public Headers headers() {
        return this.origin.headers();
    }

    @Override
    public StatusCode status() {
        return this.origin.status();
    }

    @Override
    public ByteReadChannel readFrom() {
        Long contentLength = contentLength();
        // The channel is built once in the constructor, so every readFrom call passes that same
        // channel along with callContext, the length and readBlock.
        return i_2.d(this.content, this.callContext, contentLength, this.readBlock);
    }
}
