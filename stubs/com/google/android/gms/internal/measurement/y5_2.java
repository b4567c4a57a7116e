// Stand-in for Guava's Suppliers.memoize (non-serializable form) as R8 named it inside measurement
// (not served): computes once, then returns the same value.
package com.google.android.gms.internal.measurement;

public class y5_2 implements w5_2 {
    private volatile w5_2 delegate;
    private volatile boolean initialized;
    private Object value;

    public y5_2(w5_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object zza() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    value = delegate.zza();
                    initialized = true;
                    delegate = null;
                }
            }
        }
        return value;
    }
}
