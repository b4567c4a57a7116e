/*
 * Sequence with no elements; its one shared instance hands out Kotlin's shared empty iterator,
 * whose hasNext is false.
 */
package app.sequence;

import kotlin.sequences.Sequence;

import kotlin.collections.EmptyIterator;

import java.util.Iterator;

public final class EmptySequence implements Sequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
