// Stand-in for a Mobile Ads internal provider interface (not served) under the name the copied
// classes use.
package com.google.android.gms.internal.ads;

import adsclient.AdClientComponent;

public interface pe0 {
    AdClientComponent zza_3();
}
