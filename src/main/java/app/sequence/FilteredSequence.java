/*
 * Sequence that keeps only elements for which predicate returns true, since expected is fixed to
 * true. Each iterator call starts a new FilteredIterator over a new iterator of the source.
 */
package app.sequence;

import kotlin.sequences.Sequence;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class FilteredSequence<T> implements Sequence<T> {
    public final boolean expected;
    public final Function1<T, Boolean> predicate;
    public final Sequence<T> sequence;

    public FilteredSequence(Sequence sequence, Function1 predicate) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        this.sequence = sequence;
        this.expected = true;
        this.predicate = predicate;
    }

    @Override
    public Iterator<T> iterator() {
        return new FilteredIterator(this);
    }
}
