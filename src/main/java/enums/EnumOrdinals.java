package enums;

/**
 * Helpers for enums kept as 1-based int codes.
 */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    /** The codes 1..count in order. */
    public static int[] upTo(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }

    /** The ordinal of a value kept as a 1-based int code. */
    public static int ordinalOf(int value) {
        return value - 1;
    }
}
