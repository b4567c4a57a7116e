// Stand-in for an R8-merged Tink key parser interface (not served; firebase-auth bundles Tink)
// under the name the copied classes use.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.internal.ads.si0;
import java.security.GeneralSecurityException;

public interface ib_2 {
    si0 f(jc_2 serialization) throws GeneralSecurityException;
}
