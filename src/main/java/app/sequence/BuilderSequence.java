package app.sequence;

import kotlin.sequences.Sequence;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class BuilderSequence implements Sequence {
    public final Function2 block;

    public BuilderSequence(Function2 function2) {
        this.block = function2;
    }

    @Override
    public Iterator iterator() {
        Function2 function2 = this.block;
        Intrinsics.checkNotNullParameter(function2, "block");
        // Every iterator() call starts a new BuilderIterator with its own step state. A null block
        // fails here, at iteration, not at construction.
        BuilderIterator iterator = new BuilderIterator<>();
        iterator.nextStep = IntrinsicsKt.createCoroutineUnintercepted(function2, iterator, iterator);
        return iterator;
    }
}
