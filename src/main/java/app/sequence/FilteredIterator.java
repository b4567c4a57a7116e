/*
 * Lazy iterator over those elements of a FilteredSequence whose predicate result equals its
 * expected flag. hasNext and next both compute the next match on demand and cache it in nextItem,
 * while state tells whether that cache is unknown, filled or exhausted, so repeated hasNext calls
 * advance the source only once.
 */
package app.sequence;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class FilteredIterator implements Iterator, KMappedMarker {
    public final FilteredSequence filteredSequence;
    public Object nextItem;
    public final Iterator iterator;
    // -1: not computed yet, 0: no more elements, 1: nextItem holds the next element
    public int state;

    public FilteredIterator(FilteredSequence filteredSequence) {
        this.filteredSequence = filteredSequence;
        this.iterator = filteredSequence.sequence.iterator();
        this.state = -1;
    }

    /**
     * Pulls from the source until one element matches or the source ends, consuming the skipped
     * ones. Example with predicate x > 2 over 1, 3: 1 is dropped, 3 is cached and state becomes 1.
     */
    public final void computeNext() {
        int result;
        while (true) {
            if (this.iterator.hasNext()) {
                Object nextElement = this.iterator.next();
                if (((Boolean) ((Function1) filteredSequence.predicate).invoke(nextElement)).booleanValue() == filteredSequence.expected) {
                    this.nextItem = nextElement;
                    result = 1;
                    break;
                }
            } else {
                result = 0;
                break;
            }
        }
        this.state = result;
    }

    @Override
    public boolean hasNext() {
        if (this.state == -1) {
            computeNext();
        }
        if (this.state == 1) {
            return true;
        }
        return false;
    }

    @Override
    public Object next() {
        if (this.state == -1) {
            computeNext();
        }
        // Clearing nextItem and resetting state to -1 makes the following call search again; state
        // 0 means the source is exhausted.
        if (this.state != 0) {
            Object nextElement = this.nextItem;
            this.nextItem = null;
            this.state = -1;
            return nextElement;
        }
        throw new NoSuchElementException();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
