package app.sequence;

import kotlin.sequences.Sequence;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

/**
 * Lazy filter: nothing is evaluated until iteration. Elements pass when the predicate result
 * equals expected.
 */
public final class FilteredSequence<T> implements Sequence<T> {
    public final boolean expected;
    public final Function1<T, Boolean> predicate;
    public final Sequence<T> sequence;

    public FilteredSequence(Sequence sequence2, Function1 predicate2) {
        Intrinsics.checkNotNullParameter(sequence2, "sequence");
        Intrinsics.checkNotNullParameter(predicate2, "predicate");
        this.sequence = sequence2;
        // expected is always true here, so only matching elements are kept.
        this.expected = true;
        this.predicate = predicate2;
    }

    @Override
    public Iterator<T> iterator() {
        return new FilteredIterator(this);
    }
}
