// Stand-in for Mobile Ads' internal flag keys (not served) under the name the copied classes use.
package com.google.android.gms.internal.ads;

public final class ek {
    public static final Object v0 = "gads:interstitial:version";
}
