// Stand-in for a Mobile Ads internal mediation adapter wrapper (not served) under the name the
// copied classes use.
package com.google.android.gms.internal.ads;

import com.google.android.gms.dynamic.IObjectWrapper;

public class ae1 {
    public interface Adapter {
        void S0() throws Exception;

        void y3(IObjectWrapper context) throws Exception;
    }

    public Adapter a;

    public void b(boolean immersive) throws rd1 {
    }
}
