// Stand-in for a Mobile Ads internal future callback (not served) under the name the copied
// classes use: h on failure, zzb on success.
package com.google.android.gms.internal.ads;

public interface ds1 {
    void h(Throwable error);

    void zzb(Object result);
}
