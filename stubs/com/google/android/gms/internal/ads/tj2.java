// Stand-in for a Mobile Ads internal partition record (not served) under the name the copied
// classes use.
package com.google.android.gms.internal.ads;

public class tj2 {
    public final int partitionCount;
    public final ni0 sizes;
    public final int offset;
    public final oj2 limit;
    public final int alignment;
    public final String label;

    public tj2(int partitionCount, ni0 sizes, int offset, oj2 limit, int alignment, String label) {
        this.partitionCount = partitionCount;
        this.sizes = sizes;
        this.offset = offset;
        this.limit = limit;
        this.alignment = alignment;
        this.label = label;
    }
}
