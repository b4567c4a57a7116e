package util;

/**
 * The 1-based int codes of a small enum, as LocaleSpinnerListener iterates them.
 */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    public static int[] values(int count) {
        // The codes 1..count in order.
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }
}
