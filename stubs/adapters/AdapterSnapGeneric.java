// Stand-in for an R8-merged Tink helper (no public counterpart; Tink is not served) under the name
// the copied key parser uses: the name of a hash type number.
package adapters;

public final class AdapterSnapGeneric {
    private static final String[] NAMES = {"UNKNOWN_HASH", "SHA1", "SHA384", "SHA256", "SHA512", "SHA224"};

    private AdapterSnapGeneric() {}

    public static String hashTypeName(int value) {
        return value >= 0 && value < NAMES.length ? NAMES[value] : "UNRECOGNIZED";
    }
}
