// Stand-in for Guava's Suppliers.memoize (serializable form) as R8 named it inside measurement
// (not served): computes once, then returns the same value.
package com.google.android.gms.internal.measurement;

import java.io.Serializable;

public class x5_2 implements w5_2, Serializable {
    private final w5_2 delegate;
    private transient volatile boolean initialized;
    private transient Object value;

    public x5_2(w5_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object zza() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    value = delegate.zza();
                    initialized = true;
                }
            }
        }
        return value;
    }
}
