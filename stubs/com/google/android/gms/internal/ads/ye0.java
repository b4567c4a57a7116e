// Stand-in for a Mobile Ads internal request runner (not served) under the name the copied classes
// use.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class ye0 {
    public Executor a;
}
