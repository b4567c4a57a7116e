// Stand-in for a Mobile Ads internal list builder (not served) under the name the copied classes
// use.
package com.google.android.gms.internal.ads;

public class to1 {
    private final wp1 list = new wp1();

    public void y(Object item) {
        list.items.add(item);
    }

    public wp1 B() {
        return list;
    }
}
