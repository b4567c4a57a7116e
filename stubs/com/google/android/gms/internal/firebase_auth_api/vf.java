// Stand-in for Tink's HmacKey proto as R8 named it inside firebase-auth (not served): version,
// parameters (tag size, hash type) and key bytes; parsed from version, tag size and hash type
// bytes followed by the key.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Arrays;

public class vf {
    public static final class Params {
        private final int tagSize;
        private final int hashType;

        Params(int tagSize, int hashType) {
            this.tagSize = tagSize;
            this.hashType = hashType;
        }

        public int t() {
            return tagSize;
        }

        public int y() {
            return hashType;
        }
    }

    private final int version;
    private final Params params;
    private final li key;

    private vf(int version, Params params, li key) {
        this.version = version;
        this.params = params;
        this.key = key;
    }

    public static vf x(li value, f2_2 registry) throws y2_2 {
        byte[] bytes = value == null ? null : value.q();
        if (bytes == null || bytes.length < 3) {
            throw new y2_2("truncated HmacKey");
        }
        return new vf(bytes[0], new Params(bytes[1], bytes[2]), new li(Arrays.copyOfRange(bytes, 3, bytes.length)));
    }

    public int t() {
        return version;
    }

    public Params y() {
        return params;
    }

    public li z() {
        return key;
    }
}
