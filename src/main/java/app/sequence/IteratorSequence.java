/*
 * Sequence over one existing iterator; every iterator call returns that same object, so the
 * elements can be read only once in total.
 */
package app.sequence;

import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class IteratorSequence implements Sequence {
    public final Iterator iterator;

    public IteratorSequence(Iterator it) {
        this.iterator = it;
    }

    @Override
    public Iterator iterator() {
        return this.iterator;
    }
}
