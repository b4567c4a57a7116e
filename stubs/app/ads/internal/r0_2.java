// Stand-in for Tink's SecretBytes factory as R8 named it (no public counterpart; Tink is not
// served) under the name the copied parser uses.
package app.ads.internal;

public final class r0_2 {
    private r0_2() {}

    public static FixedSizeBuffer c(byte[] bytes) {
        return FixedSizeBuffer.copyOf(bytes);
    }
}
