// Stand-in for a Mobile Ads internal adapter exception (not served) under the name the copied
// classes use.
package com.google.android.gms.internal.ads;

public class rd1 extends Exception {
    public rd1(Throwable cause) {
        super(cause);
    }
}
