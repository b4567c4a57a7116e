// Stand-in for Tink's key base as R8 named it inside firebase-auth/Mobile Ads (not served).
package com.google.android.gms.internal.ads;

public class si0 {
}
