// Stand-in for Tink's serialization base as R8 named it inside Mobile Ads (not served).
package com.google.android.gms.internal.ads;

public class px1 {
}
