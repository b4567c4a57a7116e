// Stand-in for an R8 merge of styleable arrays under a Mobile Ads internal name (no public
// counterpart): G is the MotionHelper styleable (onHide, onShow).
package com.google.android.gms.internal.ads;

public final class fj {
    private fj() {}

    public static final int[] G = {net.priletro.assistant.R.attr.onHide, net.priletro.assistant.R.attr.onShow};
}
