/*
 * Wraps an outgoing request body as a read-channel body so that reading it can be observed through
 * readBlock. The constructor turns each of the four OutgoingContent kinds into one
 * ByteReadChannel, once. Length, type, headers and status are delegated to the wrapped content,
 * and readFrom wraps the stored channel with ByteChannelUtilsKt.observable, passing the call
 * context, the length and readBlock.
 */
package app.http.call;

import io.ktor.client.utils.ByteChannelUtilsKt;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.GlobalScope;

import io.ktor.http.content.OutgoingContent;

import io.ktor.utils.io.ByteChannelCtorKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function3;

import io.ktor.http.ContentType;
import io.ktor.http.Headers;
import io.ktor.http.HttpStatusCode;

import kotlin.jvm.internal.Intrinsics;

import io.ktor.utils.io.ByteReadChannel;
import io.ktor.utils.io.CoroutinesKt;

public final class ClientCall extends OutgoingContent.ReadChannelContent {
    public final CoroutineContext callContext;
    public final ByteReadChannel content;
    public final OutgoingContent origin;
    public final Function3<Long, Long, Continuation<? super Unit>, Object> readBlock;

    public ClientCall(OutgoingContent outgoingContent, CoroutineContext callContext, Function3 readBlock) {
        ByteReadChannel channel;
        Intrinsics.checkNotNullParameter(callContext, "callContext");
        this.callContext = callContext;
        this.readBlock = readBlock;
        // A byte array is read from memory, NoContent becomes the shared empty channel and a
        // read-channel body hands over its own channel.
        if (outgoingContent instanceof OutgoingContent.ByteArrayContent) {
            channel = ByteChannelCtorKt.ByteReadChannel(((OutgoingContent.ByteArrayContent) outgoingContent).bytes());
        } else if (outgoingContent instanceof OutgoingContent.NoContent) {
            channel = ByteReadChannel.Companion.getEmpty();
        } else if (outgoingContent instanceof OutgoingContent.ReadChannelContent) {
            channel = ((OutgoingContent.ReadChannelContent) outgoingContent).readFrom();
        } else if (outgoingContent instanceof OutgoingContent.WriteChannelContent) {
            // A body that writes itself is run by a coroutine in GlobalScope on callContext, and
            // its output is exposed as a channel; the true argument turns on auto-flush.
            channel = CoroutinesKt.writer(GlobalScope.INSTANCE, callContext, true, new ContentWriter(outgoingContent, null)).getChannel();
        } else {
            // Any other OutgoingContent subtype throws here.
            throw new NoWhenBranchMatchedException();
        }
        this.content = channel;
        this.origin = outgoingContent;
    }

    @Override
    public Long getContentLength() {
        return this.origin.getContentLength();
    }

    @Override
    public ContentType getContentType() {
        return this.origin.getContentType();
    }

    @Override
    public Headers getHeaders() {
        return this.origin.getHeaders();
    }

    @Override
    public HttpStatusCode getStatus() {
        return this.origin.getStatus();
    }

    @Override
    public ByteReadChannel readFrom() {
        // The length may be null when unknown; it is passed on unchanged.
        Long contentLength = getContentLength();
        return ByteChannelUtilsKt.observable(this.content, this.callContext, contentLength, this.readBlock);
    }
}
