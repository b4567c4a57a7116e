/*
 * Static helpers for sequences: filter and map build lazy FilteredSequence and MappingSequence
 * wrappers without reading any element, while toList drains a sequence into a list.
 */
package app.sequence;

import kotlin.sequences.Sequence;

import kotlin.collections.EmptyList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SequencesKt extends SequenceBase {

    public static final FilteredSequence filter(Sequence receiver, Function1 predicate) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        return new FilteredSequence<>(receiver, predicate);
    }

    public static final MappingSequence map(Sequence receiver, Function1 transform) {
        Intrinsics.checkNotNullParameter(transform, "transform");
        return new MappingSequence<>(receiver, transform);
    }

    /**
     * Empty input returns the shared EmptyList, and one element goes through listOf. Only two or
     * more elements build a new ArrayList.
     */
    public static final <T> List<T> toList(Sequence<? extends T> receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Iterator<? extends T> it = receiver.iterator();
        if (!it.hasNext()) {
            return EmptyList.INSTANCE;
        }
        // The first element is read before choosing the list kind, so the sequence is iterated
        // only once.
        Object t = it.next();
        if (!it.hasNext()) {
            return kotlin.collections.CollectionsKt.listOf((T) t);
        }
        // For 4, 7, 9: 4 is read, hasNext is true so an ArrayList is made, and the loop adds 4, 7
        // and 9 before hasNext turns false.
        ArrayList<T> destination = new ArrayList<>();
        while (true) {
            destination.add((T) t);
            if (!it.hasNext()) {
                return destination;
            }
            t = it.next();
        }
    }
}
