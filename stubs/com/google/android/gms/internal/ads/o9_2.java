// Stand-in for Tink's key base as R8 named it inside Mobile Ads (not served).
package com.google.android.gms.internal.ads;

public class o9_2 {
}
