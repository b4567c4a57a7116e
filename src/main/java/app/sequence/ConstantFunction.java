/*
 * No-argument function that returns the value given at construction on every call; the zero passed
 * to Lambda is its arity.
 */
package app.sequence;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ConstantFunction extends Lambda<Object> implements Function0<Object> {
    public final Object value;

    public ConstantFunction(Object value) {
        super(0);
        this.value = value;
    }

    @Override
    public Object invoke() {
        return this.value;
    }
}
