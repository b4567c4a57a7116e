// Stand-in for a Mobile Ads internal (not served) under the name the library copies use; it has no
// public counterpart.
package com.google.android.gms.internal.ads;

public class ni0 {
}
