package app.ui;

import app.locale.LocaleInfo;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LocaleUtilsKt {
    /**
     * Returns LocaleInfo.getFlagEmoji for the first LocaleInfo value whose code matches the
     * argument, with "-" replaced by "_" on both sides. Otherwise it builds a
     * fallback from the argument, or returns "" when that yields null.
     */
    public static final String findLanguageCode(String code) {
        String flagEmoji;
        int[] values = LocaleInfo.getValues();
        // 0 doubles as "not found", so a LocaleInfo value of 0 can never be reported as a match.
        int found = 0;
        int i = 0;
        while (i < values.length) {
            int info = values[i];
            if (Intrinsics.areEqual(StringsKt.replace(LocaleInfo.getLocaleCode(info), "-", "_", false),
                    StringsKt.replace(code, "-", "_", false))) {
                found = info;
                break;
            }
            i++;
        }
        if (found != 0) {
            flagEmoji = LocaleInfo.getFlagEmoji(found);
        } else {
            flagEmoji = CollectionsKt.firstOrNull(StringsKt.split(code, new String[]{"_"}, false, 0));
            if (flagEmoji == null) {
                flagEmoji = "";
            }
        }
        return flagEmoji;
    }

    /**
     * The first exact match gives getLocaleName. Failing that, the first case-insensitive
     * contains match gives getLanguageName. If neither matches, the input comes back unchanged.
     */
    public static final String normalizeLanguageCode(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        int[] values = LocaleInfo.getValues();
        int length = values.length;
        int exact;
        int i = 0;
        while (true) {
            if (i >= length) {
                exact = 0;
                break;
            }
            exact = values[i];
            if (Intrinsics.areEqual(StringsKt.replace(LocaleInfo.getLocaleCode(exact), "-", "_", false),
                    StringsKt.replace(code, "-", "_", false))) {
                break;
            }
            i++;
        }
        if (exact == 0) {
            // No exact match: look for a locale whose code contains the given one
            int partial = 0;
            // Stops at the first hit, so getValues order decides between several candidates.
            for (int info2 : LocaleInfo.getValues()) {
                if (StringsKt.contains(StringsKt.replace(LocaleInfo.getLocaleCode(info2), "-", "_", false),
                        StringsKt.replace(code, "-", "_", false), true)) {
                    partial = info2;
                    break;
                }
            }
            if (partial != 0) {
                code = LocaleInfo.getLanguageName(partial);
            }
            return code;
        }
        code = LocaleInfo.getLocaleName(exact);
        return code;
    }

    /**
     * The "language_COUNTRY" tag of a locale, e.g. "pt_BR", or the bare language when the locale
     * has no country, e.g. "ar".
     */
    public static String localeTag(Locale locale) {
        String country = locale.getCountry();
        return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "_" + country;
    }
}
