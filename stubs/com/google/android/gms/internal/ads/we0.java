// Stand-in for a Mobile Ads internal fallback step (not served) under the name the copied classes
// use.
package com.google.android.gms.internal.ads;

public class we0 {
    public final ds1 callback;

    public we0(ds1 callback) {
        this.callback = callback;
    }
}
