/*
 * Lazy sequence that applies transformer to each element of source as it is read. Each iterator
 * call opens a new inner iterator over a new source iterator; hasNext delegates directly and next
 * transforms exactly one source element, so nothing is computed or cached ahead.
 */
package app.sequence;

import kotlin.sequences.Sequence;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class MappingSequence<T, R> implements Sequence<R> {
    public final Sequence<T> source;
    public final Function1<T, R> transformer;

    public MappingSequence(Sequence<? extends T> source, Function1<? super T, ? extends R> transformer) {
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        // The unchecked casts only narrow the wildcard types; elements are not checked until next
        // runs.
        this.source = (Sequence<T>) source;
        this.transformer = (Function1<T, R>) transformer;
    }

    @Override
    public Iterator<R> iterator() {
        return new MappingIterator();
    }

    private final class MappingIterator implements Iterator<R>, KMappedMarker {
        private final Iterator<T> iterator;

        public MappingIterator() {
            this.iterator = MappingSequence.this.source.iterator();
        }

        @Override
        public boolean hasNext() {
            return this.iterator.hasNext();
        }

        @Override
        public R next() {
            return (R) MappingSequence.this.transformer.invoke(this.iterator.next());
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
