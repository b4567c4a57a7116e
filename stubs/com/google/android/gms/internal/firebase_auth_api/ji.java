// Stand-in for a firebase-auth internal immutable byte string (not served) under the name the
// copied classes use.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Arrays;

public final class ji {
    private final byte[] bytes;

    private ji(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ji a(byte[] bytes) {
        return bytes == null ? null : new ji(Arrays.copyOf(bytes, bytes.length));
    }

    public byte[] b() {
        return Arrays.copyOf(bytes, bytes.length);
    }
}
