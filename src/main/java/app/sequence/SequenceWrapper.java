/*
 * Exposes a Sequence as a Java Iterable, so it can drive a for-each loop; each iterator call asks
 * the sequence for a new iterator.
 */
package app.sequence;

import kotlin.sequences.Sequence;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class SequenceWrapper implements Iterable<Object>, KMappedMarker {
    public final Sequence sequence;

    public SequenceWrapper(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator<Object> iterator() {
        return this.sequence.iterator();
    }
}
