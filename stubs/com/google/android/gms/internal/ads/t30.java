// Stand-in for a Mobile Ads internal completion task (not served) under the name the copied
// classes use.
package com.google.android.gms.internal.ads;

public class t30 implements Runnable {
    public final Object target;
    public final int kind;

    public t30(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
