// Stand-in for a Mobile Ads internal task queue (not served) under the name the copied classes
// use.
package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;

public class ye1 {
    public Object d;
    public final ArrayDeque<xe1> c = new ArrayDeque<>();
    public int e;

    public void a() {
    }
}
