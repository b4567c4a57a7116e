// Stand-in for Tink's protobuf byte string as R8 named it inside firebase-auth (not served).
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Arrays;

public final class li {
    private final byte[] bytes;

    public li(byte[] bytes) {
        this.bytes = bytes;
    }

    public int c() {
        return bytes.length;
    }

    public byte[] q() {
        return Arrays.copyOf(bytes, bytes.length);
    }
}
