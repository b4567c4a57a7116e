// Stand-in for a Mobile Ads internal partition planner (not served) under the name the copied
// classes use.
package com.google.android.gms.internal.ads;

public interface uj2 {
    wp1 c(int partitionCount, ni0 sizes, int[] alignments);
}
