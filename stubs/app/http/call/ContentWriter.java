// Stand-in for Ktor's ObservableContent content-writing block (a compiler-made lambda class, no
// public counterpart) under the name the copied ClientCall uses: writes the wrapped content into
// the writer's channel.
package app.http.call;

import io.ktor.http.content.OutgoingContent;
import io.ktor.utils.io.WriterScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ContentWriter implements Function2<WriterScope, Continuation<? super kotlin.Unit>, Object> {
    private final OutgoingContent content;

    public ContentWriter(OutgoingContent content, Continuation<?> unused) {
        this.content = content;
    }

    @Override
    public Object invoke(WriterScope scope, Continuation<? super kotlin.Unit> continuation) {
        return ((OutgoingContent.WriteChannelContent) content).writeTo(scope.getChannel(), continuation);
    }
}
