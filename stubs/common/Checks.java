// Stand-in for play-services-basement's Preconditions (an internal-package helper) under the name
// the copied firebase-auth credential uses.
package common;

import com.google.android.gms.common.internal.Preconditions;

public final class Checks {
    private Checks() {}

    public static String checkNotEmpty(String value) {
        return Preconditions.checkNotEmpty(value);
    }
}
