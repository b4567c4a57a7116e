// Stand-in for Mobile Ads' internal executors (not served) under the name the copied classes use.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class j30 {
    public static final Executor e = Executors.newSingleThreadExecutor();
}
