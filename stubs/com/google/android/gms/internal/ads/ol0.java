// Stand-in for a Mobile Ads internal show exception (not served) under the name the copied classes
// use.
package com.google.android.gms.internal.ads;

public class ol0 extends Exception {
    public ol0(Throwable cause) {
        super(cause);
    }
}
