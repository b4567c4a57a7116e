package app.sequence;

import java.util.Iterator;

import markers.MappedMarker;

import source.SourceSequence;

/**
 * Lets a sequence be used where an Iterable is needed, such as for-each loops; every iterator()
 * call goes to the wrapped sequence.
 */
public final class SequenceWrapper implements Iterable<Object>, MappedMarker {
    public final Sequence sequence;

    public SequenceWrapper(SourceSequence sequence2) {
        this.sequence = sequence2;
    }

    @Override
    public Iterator<Object> iterator() {
        return this.sequence.iterator();
    }
}
