// Stand-in for a Mobile Ads internal constants holder (not served) under the name the copied
// classes use.
package com.google.android.gms.internal.ads;

public class zj2 {
    public static final vp1 j = new vp1();
}
