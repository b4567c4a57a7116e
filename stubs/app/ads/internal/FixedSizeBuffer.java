// Stand-in for Tink's SecretBytes as R8 named it (no public counterpart; Tink is not served) under
// the name the copied key parser uses.
package app.ads.internal;

import java.util.Arrays;

public final class FixedSizeBuffer {
    private final byte[] bytes;

    private FixedSizeBuffer(byte[] bytes) {
        this.bytes = bytes;
    }

    public static FixedSizeBuffer copyOf(byte[] bytes) {
        return new FixedSizeBuffer(Arrays.copyOf(bytes, bytes.length));
    }

    public int size() {
        return bytes.length;
    }
}
