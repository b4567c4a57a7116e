// Stand-in for a Mobile Ads internal consumer interface (not served) under the name the copied
// classes use.
package com.google.android.gms.internal.ads;

public interface nw1 {
    void zza(Object obj);
}
