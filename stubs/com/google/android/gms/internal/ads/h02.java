// Stand-in for Tink's ChaCha20Poly1305Key proto as R8 named it inside Mobile Ads (not served): a
// version and the key bytes; parsed from a version byte followed by the key.
package com.google.android.gms.internal.ads;

import java.util.Arrays;

public class h02 {
    public static final class Bytes {
        private final byte[] bytes;

        public Bytes(byte[] bytes) {
            this.bytes = bytes;
        }

        public byte[] a() {
            return Arrays.copyOf(bytes, bytes.length);
        }
    }

    private final int version;
    private final Bytes key;

    private h02(int version, Bytes key) {
        this.version = version;
        this.key = key;
    }

    public static h02 A(Bytes value, j32 registry) throws i42 {
        byte[] bytes = value == null ? null : value.a();
        if (bytes == null || bytes.length < 1) {
            throw new i42("empty key");
        }
        return new h02(bytes[0], new Bytes(Arrays.copyOfRange(bytes, 1, bytes.length)));
    }

    public int x() {
        return version;
    }

    public Bytes B() {
        return key;
    }
}
