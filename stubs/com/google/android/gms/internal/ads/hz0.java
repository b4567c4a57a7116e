// Stand-in for a Mobile Ads internal adapter holder (not served) under the name the copied classes
// use.
package com.google.android.gms.internal.ads;

public class hz0 {
    public Object b;
}
