// Stand-in for a Mobile Ads internal chained step (not served) under the name the copied classes
// use.
package com.google.android.gms.internal.ads;

public class xe0 {
    public final ye0 runner;
    public final ds1 callback;
    public final ms1 step;

    public xe0(ye0 runner, ds1 callback, ms1 step) {
        this.runner = runner;
        this.callback = callback;
        this.step = step;
    }
}
