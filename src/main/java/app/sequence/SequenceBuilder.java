/*
 * Abstract receiver for sequence-building code: yieldValue offers one value and yieldAll the
 * values of an iterator, each taking the continuation to suspend.
 */
package app.sequence;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.Iterator;

public abstract class SequenceBuilder<T> {
    public abstract Object yieldAll(Iterator<? extends T> iterator, Continuation<? super Unit> continuation);

    public abstract void yieldValue(Object value, Continuation continuation);
}
