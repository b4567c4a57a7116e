// Stand-in for a Mobile Ads internal immutable list (not served) under the name the copied classes
// use.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class wp1 {
    public final List<Object> items = new ArrayList<>();
}
