// Stand-in for an R8-merged string helper (Guava Strings.isNullOrEmpty; no public counterpart
// under this name) that the copied gRPC class uses.
package com.google.android.gms.internal.ads;

public final class js {
    private js() {}

    public static boolean n(String value) {
        return value == null || value.isEmpty();
    }
}
