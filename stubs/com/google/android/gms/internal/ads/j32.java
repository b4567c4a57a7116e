// Stand-in for Tink's proto extension registry as R8 named it inside Mobile Ads (not served).
package com.google.android.gms.internal.ads;

public final class j32 {
    public static final j32 c = new j32();
}
