// Stand-in for Tink's protobuf parse exception as R8 named it inside Mobile Ads (not served).
package com.google.android.gms.internal.ads;

public class i42 extends Exception {
    public i42(String message) {
        super(message);
    }
}
