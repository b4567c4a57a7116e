// Stand-in for a Mobile Ads internal update record (not served) under the name the copied classes
// use.
package com.google.android.gms.internal.ads;

import java.util.List;

public class ve0 {
    public List a;
}
