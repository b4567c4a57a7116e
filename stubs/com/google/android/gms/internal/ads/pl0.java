// Stand-in for a Mobile Ads internal interstitial shower (not served) under the name the copied
// classes use.
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface pl0 {
    void g(boolean enabled, Context context, jh0 listener) throws ol0;
}
