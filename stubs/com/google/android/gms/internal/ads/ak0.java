// Stand-in for a Mobile Ads internal destroyable ad (not served) under the name the copied classes
// use.
package com.google.android.gms.internal.ads;

public class ak0 {
    public void zzg() {
    }
}
