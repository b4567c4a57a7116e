/*
 * Sequence whose elements come from a suspending block run as a coroutine. Each iterator call
 * creates a new BuilderIterator and an unstarted coroutine of block, with the iterator as both
 * receiver and completion, so iteration starts over from the beginning each time.
 */
package app.sequence;

import kotlin.sequences.Sequence;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class BuilderSequence implements Sequence {
    public final Function2 block;

    public BuilderSequence(Function2 block) {
        this.block = block;
    }

    @Override
    public Iterator iterator() {
        Intrinsics.checkNotNullParameter(block, "block");
        BuilderIterator iterator = new BuilderIterator<>();
        iterator.nextStep = IntrinsicsKt.createCoroutineUnintercepted(block, iterator, iterator);
        return iterator;
    }
}
