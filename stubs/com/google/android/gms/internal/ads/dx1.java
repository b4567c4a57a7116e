// Stand-in for a Tink serialization holder as R8 named it inside Mobile Ads (not served).
package com.google.android.gms.internal.ads;

public class dx1 {
}
