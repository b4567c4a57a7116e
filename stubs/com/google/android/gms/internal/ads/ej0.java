// Stand-in for an R8-merged Tink parameters parser interface (not served; Mobile Ads bundles Tink)
// under the name the copied classes use.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface ej0 {
    o9_2 d(px1 serialization) throws GeneralSecurityException;
}
