package locale;

/**
 * The GUI languages by their 1-based int code (1 = the first entry of Language), as
 * LocaleSpinnerListener reads them.
 */
public final class LocaleCodes {
    private LocaleCodes() {
    }

    /** The name shown in the language picker. */
    public static String getLabel(int code) {
        return Language.values()[code - 1].getLanguageName();
    }

    /** The locale stored as the GUI locale, e.g. "pt_BR". */
    public static String getCode(int code) {
        return Language.values()[code - 1].getLocaleCode();
    }
}
