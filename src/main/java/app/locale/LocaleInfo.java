/*
 * Maps small int codes to fixed locale data: locale code strings, display names, language names
 * and flag strings for codes 1 through 82, plus a few separate small tables keyed by codes 1 to 3
 * or 1 to 4. Each table is a chain of equality tests or a switch, and every one except getPartName
 * throws NullPointerException through throw null for a code it does not list. values() wraps each
 * code from _values() in an immutable instance whose code string is resolved when the instance is
 * built, so every such code needs a branch in getLocaleCode. An instance can also be passed as a
 * JSON value parser and as a task failure listener; those two methods read no fields. No mutable
 * state is shared, since every field is final and everything else is static.
 */
package app.locale;

import android.util.JsonReader;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import java.io.IOException;

import enums.EnumOrdinals;
import jsonparse.JsonTransform;

/**
 * Instances are immutable pairs of an int code and its locale code string, while every lookup is
 * static and works on raw int codes, so callers can use the tables without an instance.
 */
public final class LocaleInfo implements JsonTransform.ValueParser, OnFailureListener {
    /** The int code of an entry handed out by values(); 0 for an instance made with no code. */
    public final int value;
    /** The locale code of that entry, e.g. "en_US" (see getLocaleCode). */
    public final String code;

    /**
     * Useful where an object is needed only for parse or onFailure, which read no fields. Its
     * value 0 matches no branch of any lookup, so passing this instance to
     * getLocaleCode(LocaleInfo) or getLanguageName(LocaleInfo) throws NullPointerException.
     */
    public LocaleInfo() {
        this.value = 0;
        this.code = null;
    }

    /**
     * Private, so instances with a real code come only from values(). The code string is resolved
     * once here; a value with no branch in getLocaleCode, such as 0 or 83, throws
     * NullPointerException before the object exists.
     */
    private LocaleInfo(int value) {
        this.value = value;
        this.code = getLocaleCode(value);
    }

    /** One entry per locale code of _values(), in the same order. */
    public static LocaleInfo[] values() {
        // Each call fills a new array with new instances, so a caller may reorder or overwrite the
        // result without affecting later calls.
        int[] codes = _values();
        LocaleInfo[] entries = new LocaleInfo[codes.length];
        for (int i = 0; i < codes.length; i++) {
            // Position i holds codes[i]; if any code has no branch in getLocaleCode, the loop
            // aborts with NullPointerException and no partial array is returned.
            entries[i] = new LocaleInfo(codes[i]);
        }
        return entries;
    }

    /**
     * Looks the string up again from value instead of reading the code field; for instances from
     * values() both give the same text. A null info throws NullPointerException, and so does the
     * no-arg instance, because 0 has no branch.
     */
    public static String getLocaleCode(LocaleInfo info) {
        return getLocaleCode(info.value);
    }

    /**
     * Returns the language without its region, so distinct entries can share a result: codes 8, 9
     * and 10 all give German. It fails on a null info or a value of 0 in the same way as
     * getLocaleCode(LocaleInfo).
     */
    public static String getLanguageName(LocaleInfo info) {
        return getLanguageName(info.value);
    }

    /** The name the locale helpers use for {@link #_values()}. */
    public static int[] getValues() {
        return _values();
    }

    /**
     * Both values() and getValues() read through here, so this is the one place that decides which
     * codes get instances. The 82 matches the highest code handled by getLocaleCode,
     * getLocaleName, getLanguageName and getFlagEmoji; any code returned here that those tables
     * lack makes values() throw.
     */
    public static int[] _values() {
        // Nothing is cached in this class, so each call asks EnumOrdinals again.
        return EnumOrdinals.upTo(82);
    }

    /**
     * Maps code 1 to 3, 2 to 1 and 3 to 2; for example, code 2 gives the smallest result, 1. Every
     * other input, 0 and negative numbers included, throws NullPointerException.
     */
    public static int mapToPriority(int i) {
        if (i == 1) {
            return 3;
        }
        // Inside this block only 3 returns a value; code 2 skips the block and reaches the final
        // return of 1.
        if (i != 2) {
            if (i == 3) {
                return 2;
            }
            // Throwing a null reference raises NullPointerException in Java; the lookups below end
            // the same way for an unknown code, except getPartName.
            throw null;
        }
        return 1;
    }

    /**
     * Codes run from 1 to 82 without gaps, grouped by language (English from 12 to 20, Spanish
     * from 21 to 30, French from 34 to 40). getLocaleName, getLanguageName and getFlagEmoji share
     * this numbering, so adding a locale means adding a branch with the same number to all four.
     * The tests run in order, so code 82 fails 81 comparisons before it matches.
     */
    public static String getLocaleCode(int i) {
        if (i == 1) {
            return "ar_SA";
        }
        if (i == 2) {
            return "bg_BG";
        }
        if (i == 3) {
            return "bn_IN";
        }
        if (i == 4) {
            return "bs_BA";
        }
        if (i == 5) {
            return "ca_ES";
        }
        if (i == 6) {
            return "cs_CZ";
        }
        if (i == 7) {
            return "da_DK";
        }
        if (i == 8) {
            return "de_DE";
        }
        if (i == 9) {
            return "de_BE";
        }
        if (i == 10) {
            return "de_CH";
        }
        if (i == 11) {
            return "el_GR";
        }
        if (i == 12) {
            return "en_CA";
        }
        if (i == 13) {
            return "en_US";
        }
        if (i == 14) {
            return "en_AU";
        }
        if (i == 15) {
            return "en_GB";
        }
        if (i == 16) {
            return "en_IN";
        }
        if (i == 17) {
            return "en_IE";
        }
        if (i == 18) {
            return "en_HK";
        }
        if (i == 19) {
            return "en_ZA";
        }
        if (i == 20) {
            return "en_NZ";
        }
        if (i == 21) {
            return "es_ES";
        }
        if (i == 22) {
            return "es_AR";
        }
        if (i == 23) {
            return "es_BO";
        }
        if (i == 24) {
            return "es_CL";
        }
        if (i == 25) {
            return "es_CO";
        }
        if (i == 26) {
            return "es_CR";
        }
        if (i == 27) {
            return "es_DO";
        }
        if (i == 28) {
            return "es_EC";
        }
        if (i == 29) {
            return "es_MX";
        }
        if (i == 30) {
            return "es_PA";
        }
        if (i == 31) {
            return "et_EE";
        }
        if (i == 32) {
            return "eu_ES";
        }
        if (i == 33) {
            return "fi_FI";
        }
        if (i == 34) {
            return "fr_FR";
        }
        if (i == 35) {
            return "fr_BE";
        }
        if (i == 36) {
            return "fr_CA";
        }
        if (i == 37) {
            return "fr_CH";
        }
        if (i == 38) {
            return "fr_LU";
        }
        if (i == 39) {
            return "fr_MA";
        }
        if (i == 40) {
            return "fr_MC";
        }
        if (i == 41) {
            return "ga_IE";
        }
        if (i == 42) {
            return "gl_ES";
        }
        if (i == 43) {
            return "gu_IN";
        }
        if (i == 44) {
            return "he_IL";
        }
        if (i == 45) {
            return "hi_IN";
        }
        if (i == 46) {
            return "hr_HR";
        }
        if (i == 47) {
            return "hu_HU";
        }
        if (i == 48) {
            return "hy_AM";
        }
        if (i == 49) {
            return "id_ID";
        }
        if (i == 50) {
            return "is_IS";
        }
        if (i == 51) {
            return "it_IT";
        }
        if (i == 52) {
            return "ja_JP";
        }
        if (i == 53) {
            return "ka_GE";
        }
        if (i == 54) {
            return "kk_KZ";
        }
        if (i == 55) {
            return "kn_IN";
        }
        if (i == 56) {
            return "ko_KR";
        }
        if (i == 57) {
            return "lt_LT";
        }
        if (i == 58) {
            return "ml_IN";
        }
        if (i == 59) {
            return "mn_MN";
        }
        if (i == 60) {
            return "mr_IN";
        }
        if (i == 61) {
            return "ms_MY";
        }
        if (i == 62) {
            return "nl_NL";
        }
        if (i == 63) {
            return "no_NO";
        }
        if (i == 64) {
            return "pa_IN";
        }
        if (i == 65) {
            return "pl_PL";
        }
        if (i == 66) {
            return "pt_PT";
        }
        if (i == 67) {
            return "pt_BR";
        }
        if (i == 68) {
            return "ro_RO";
        }
        if (i == 69) {
            return "ru_RU";
        }
        if (i == 70) {
            return "sk_SK";
        }
        if (i == 71) {
            return "sl_SI";
        }
        if (i == 72) {
            return "sr_RS";
        }
        if (i == 73) {
            return "sv_SE";
        }
        if (i == 74) {
            return "ta_IN";
        }
        if (i == 75) {
            return "te_IN";
        }
        if (i == 76) {
            return "th_TH";
        }
        if (i == 77) {
            return "tl_PH";
        }
        if (i == 78) {
            return "tr_TR";
        }
        if (i == 79) {
            return "uk_UA";
        }
        if (i == 80) {
            return "uz_UZ";
        }
        if (i == 81) {
            return "vi_VN";
        }
        if (i == 82) {
            return "zh_CN";
        }
        // Reached for 0, negative codes and anything above 82, including the value 0 of the no-arg
        // instance.
        throw null;
    }

    /**
     * Returns 1 for code 1 and -1 for code 2; every other input throws, so 0 gives no neutral
     * default here.
     */
    public static int getDirection(int i) {
        if (i == 1) {
            return 1;
        }
        if (i != 2) {
            throw null;
        }
        return -1;
    }

    /**
     * Flags are not unique: 5, 21, 32 and 42 return the same flag, as do 10 and 37, 17 and 41, and
     * 3, 43, 45, 55, 58, 60, 64, 74 and 75. Only 16, 18, 19, 35 and 36 add a space and a
     * two-letter suffix, so a flag string cannot be turned back into a single code.
     */
    public static String getFlagEmoji(int i) {
        switch (i) {
            case 1:
                return "🇸🇦";
            case 2:
                return "🇧🇬";
            case 3:
                return "🇮🇳";
            case 4:
                return "🇧🇦";
            case 5:
                return "🇪🇸";
            case 6:
                return "🇨🇿";
            case 7:
                return "🇩🇰";
            case 8:
                return "🇩🇪";
            case 9:
                return "🇧🇪";
            case 10:
                return "🇨🇭";
            case 11:
                return "🇬🇷";
            case 12:
                return "🇨🇦";
            case 13:
                return "🇺🇸";
            case 14:
                return "🇦🇺";
            case 15:
                return "🇬🇧";
            case 16:
                // The suffix sets this entry apart from the bare flag that code 3 and the other
                // codes for the same region return.
                return "🇮🇳 En";
            case 17:
                return "🇮🇪";
            case 18:
                return "🇭🇰 En";
            case 19:
                return "🇿🇦 En";
            case 20:
                return "🇳🇿";
            case 21:
                return "🇪🇸";
            case 22:
                return "🇦🇷";
            case 23:
                return "🇧🇴";
            case 24:
                return "🇨🇱";
            case 25:
                return "🇨🇴";
            case 26:
                return "🇨🇷";
            case 27:
                return "🇩🇴";
            case 28:
                return "🇪🇨";
            case 29:
                return "🇲🇽";
            case 30:
                return "🇵🇦";
            case 31:
                return "🇪🇪";
            case 32:
                return "🇪🇸";
            case 33:
                return "🇫🇮";
            case 34:
                return "🇫🇷";
            case 35:
                // The suffix sets this entry apart from code 9, which returns the bare flag; code
                // 36 does the same against code 12.
                return "🇧🇪 Fr";
            case 36:
                return "🇨🇦 Fr";
            case 37:
                return "🇨🇭";
            case 38:
                return "🇱🇺";
            case 39:
                return "🇲🇦";
            case 40:
                return "🇲🇨";
            case 41:
                return "🇮🇪";
            case 42:
                return "🇪🇸";
            case 43:
                return "🇮🇳";
            case 44:
                return "🇮🇱";
            case 45:
                return "🇮🇳";
            case 46:
                return "🇭🇷";
            case 47:
                return "🇭🇺";
            case 48:
                return "🇦🇲";
            case 49:
                return "🇮🇩";
            case 50:
                return "🇮🇸";
            case 51:
                return "🇮🇹";
            case 52:
                return "🇯🇵";
            case 53:
                return "🇬🇪";
            case 54:
                return "🇰🇿";
            case 55:
                return "🇮🇳";
            case 56:
                return "🇰🇷";
            case 57:
                return "🇱🇹";
            case 58:
                return "🇮🇳";
            case 59:
                return "🇲🇳";
            case 60:
                return "🇮🇳";
            case 61:
                return "🇲🇾";
            case 62:
                return "🇳🇱";
            case 63:
                return "🇳🇴";
            case 64:
                return "🇮🇳";
            case 65:
                return "🇵🇱";
            case 66:
                return "🇵🇹";
            case 67:
                return "🇧🇷";
            case 68:
                return "🇷🇴";
            case 69:
                return "🇷🇺";
            case 70:
                return "🇸🇰";
            case 71:
                return "🇸🇮";
            case 72:
                return "🇷🇸";
            case 73:
                return "🇸🇪";
            case 74:
                return "🇮🇳";
            case 75:
                return "🇮🇳";
            case 76:
                return "🇹🇭";
            case 77:
                return "🇵🇭";
            case 78:
                return "🇹🇷";
            case 79:
                return "🇺🇦";
            case 80:
                return "🇺🇿";
            case 81:
                return "🇻🇳";
            case 82:
                return "🇨🇳";
            default:
                // Uses a switch instead of an if chain, but the rule is the same as in
                // getLocaleCode: codes outside 1 to 82 throw NullPointerException.
                throw null;
        }
    }

    /**
     * Code 1 gives 96, 2 gives 384, 3 gives -1, and anything else throws. getMaxSize uses the same
     * three codes and also gives 96 for code 1, so both methods agree there. -1 is below both
     * other results, so a numeric comparison ranks code 3 lowest.
     */
    public static int getMinSize(int i) {
        if (i == 1) {
            return 96;
        }
        if (i != 2) {
            if (i == 3) {
                return -1;
            }
            throw null;
        }
        return 384;
    }

    /**
     * Gives the language followed by the region in parentheses, using the same numbering as
     * getLocaleCode; for example, 13 gives English (United States), while getLanguageName(13)
     * gives only English. Unlike the flags, each of these names is distinct.
     */
    public static String getLocaleName(int i) {
        if (i == 1) {
            return "Arabic (Saudi Arabia)";
        }
        if (i == 2) {
            return "Bulgarian (Bulgaria)";
        }
        if (i == 3) {
            return "Bengali (India)";
        }
        if (i == 4) {
            return "Bosnian (Bosnia and Herzegovina)";
        }
        if (i == 5) {
            return "Catalan (Spain)";
        }
        if (i == 6) {
            return "Czech (Czech Republic)";
        }
        if (i == 7) {
            return "Danish (Denmark)";
        }
        if (i == 8) {
            return "German (Germany)";
        }
        if (i == 9) {
            return "German (Belgium)";
        }
        if (i == 10) {
            return "German (Switzerland)";
        }
        if (i == 11) {
            return "Greek (Greece)";
        }
        if (i == 12) {
            return "English (Canada)";
        }
        if (i == 13) {
            return "English (United States)";
        }
        if (i == 14) {
            return "English (Australia)";
        }
        if (i == 15) {
            return "English (United Kingdom)";
        }
        if (i == 16) {
            return "English (India)";
        }
        if (i == 17) {
            return "English (Ireland)";
        }
        if (i == 18) {
            return "English (Hong Kong)";
        }
        if (i == 19) {
            return "English (South Africa)";
        }
        if (i == 20) {
            return "English (New Zealand)";
        }
        if (i == 21) {
            return "Spanish (Spain)";
        }
        if (i == 22) {
            return "Spanish (Argentina)";
        }
        if (i == 23) {
            return "Spanish (Bolivia)";
        }
        if (i == 24) {
            return "Spanish (Chile)";
        }
        if (i == 25) {
            return "Spanish (Colombia)";
        }
        if (i == 26) {
            return "Spanish (Costa Rica)";
        }
        if (i == 27) {
            return "Spanish (Dominican Republic)";
        }
        if (i == 28) {
            return "Spanish (Ecuador)";
        }
        if (i == 29) {
            return "Spanish (Mexico)";
        }
        if (i == 30) {
            return "Spanish (Panama)";
        }
        if (i == 31) {
            return "Estonian (Estonia)";
        }
        if (i == 32) {
            return "Basque (Spain)";
        }
        if (i == 33) {
            return "Finnish (Finland)";
        }
        if (i == 34) {
            return "French (France)";
        }
        if (i == 35) {
            return "French (Belgium)";
        }
        if (i == 36) {
            return "French (Canada)";
        }
        if (i == 37) {
            return "French (Switzerland)";
        }
        if (i == 38) {
            return "French (Luxembourg)";
        }
        if (i == 39) {
            return "French (Morocco)";
        }
        if (i == 40) {
            return "French (Monaco)";
        }
        if (i == 41) {
            return "Irish (Ireland)";
        }
        if (i == 42) {
            return "Galician (Spain)";
        }
        if (i == 43) {
            return "Gujarati (India)";
        }
        if (i == 44) {
            return "Hebrew (Israel)";
        }
        if (i == 45) {
            return "Hindi (India)";
        }
        if (i == 46) {
            return "Croatian (Croatia)";
        }
        if (i == 47) {
            return "Hungarian (Hungary)";
        }
        if (i == 48) {
            return "Armenian (Armenia)";
        }
        if (i == 49) {
            return "Indonesian (Indonesia)";
        }
        if (i == 50) {
            return "Icelandic (Iceland)";
        }
        if (i == 51) {
            return "Italian (Italy)";
        }
        if (i == 52) {
            return "Japanese (Japan)";
        }
        if (i == 53) {
            return "Georgian (Georgia)";
        }
        if (i == 54) {
            return "Kazakh (Kazakhstan)";
        }
        if (i == 55) {
            return "Kannada (India)";
        }
        if (i == 56) {
            return "Korean (South Korea)";
        }
        if (i == 57) {
            return "Lithuanian (Lithuania)";
        }
        if (i == 58) {
            return "Malayalam (India)";
        }
        if (i == 59) {
            return "Mongolian (Mongolia)";
        }
        if (i == 60) {
            return "Marathi (India)";
        }
        if (i == 61) {
            return "Malay (Malaysia)";
        }
        if (i == 62) {
            return "Dutch (Netherlands)";
        }
        if (i == 63) {
            return "Norwegian (Norway)";
        }
        if (i == 64) {
            return "Punjabi (India)";
        }
        if (i == 65) {
            return "Polish (Poland)";
        }
        if (i == 66) {
            return "Portuguese (Portugal)";
        }
        if (i == 67) {
            return "Portuguese (Brazil)";
        }
        if (i == 68) {
            return "Romanian (Romania)";
        }
        if (i == 69) {
            return "Russian (Russia)";
        }
        if (i == 70) {
            return "Slovak (Slovakia)";
        }
        if (i == 71) {
            return "Slovenian (Slovenia)";
        }
        if (i == 72) {
            return "Serbian (Serbia)";
        }
        if (i == 73) {
            return "Swedish (Sweden)";
        }
        if (i == 74) {
            return "Tamil (India)";
        }
        if (i == 75) {
            return "Telugu (India)";
        }
        if (i == 76) {
            return "Thai (Thailand)";
        }
        if (i == 77) {
            return "Tagalog (Philippines)";
        }
        if (i == 78) {
            return "Turkish (Turkey)";
        }
        if (i == 79) {
            return "Ukrainian (Ukraine)";
        }
        if (i == 80) {
            return "Uzbek (Uzbekistan)";
        }
        if (i == 81) {
            return "Vietnamese (Vietnam)";
        }
        if (i == 82) {
            return "Chinese (China)";
        }
        // Fails for the same inputs as getLocaleCode: 0, negative numbers and anything above 82.
        throw null;
    }

    /**
     * Several codes share one language: 8 to 10 give German, 12 to 20 give English, 21 to 30 give
     * Spanish, 34 to 40 give French, and 66 and 67 give Portuguese, so the result cannot identify
     * a single code.
     */
    public static String getLanguageName(int i) {
        if (i == 1) {
            return "Arabic";
        }
        if (i == 2) {
            return "Bulgarian";
        }
        if (i == 3) {
            return "Bengali";
        }
        if (i == 4) {
            return "Bosnian";
        }
        if (i == 5) {
            return "Catalan";
        }
        if (i == 6) {
            return "Czech";
        }
        if (i == 7) {
            return "Danish";
        }
        if (i == 8) {
            return "German";
        }
        if (i == 9) {
            return "German";
        }
        if (i == 10) {
            return "German";
        }
        if (i == 11) {
            return "Greek";
        }
        if (i == 12) {
            return "English";
        }
        if (i == 13) {
            return "English";
        }
        if (i == 14) {
            return "English";
        }
        if (i == 15) {
            return "English";
        }
        if (i == 16) {
            return "English";
        }
        if (i == 17) {
            return "English";
        }
        if (i == 18) {
            return "English";
        }
        if (i == 19) {
            return "English";
        }
        if (i == 20) {
            return "English";
        }
        if (i == 21) {
            return "Spanish";
        }
        if (i == 22) {
            return "Spanish";
        }
        if (i == 23) {
            return "Spanish";
        }
        if (i == 24) {
            return "Spanish";
        }
        if (i == 25) {
            return "Spanish";
        }
        if (i == 26) {
            return "Spanish";
        }
        if (i == 27) {
            return "Spanish";
        }
        if (i == 28) {
            return "Spanish";
        }
        if (i == 29) {
            return "Spanish";
        }
        if (i == 30) {
            return "Spanish";
        }
        if (i == 31) {
            return "Estonian";
        }
        if (i == 32) {
            return "Basque";
        }
        if (i == 33) {
            return "Finnish";
        }
        if (i == 34) {
            return "French";
        }
        if (i == 35) {
            return "French";
        }
        if (i == 36) {
            return "French";
        }
        if (i == 37) {
            return "French";
        }
        if (i == 38) {
            return "French";
        }
        if (i == 39) {
            return "French";
        }
        if (i == 40) {
            return "French";
        }
        if (i == 41) {
            return "Irish";
        }
        if (i == 42) {
            return "Galician";
        }
        if (i == 43) {
            return "Gujarati";
        }
        if (i == 44) {
            return "Hebrew";
        }
        if (i == 45) {
            return "Hindi";
        }
        if (i == 46) {
            return "Croatian";
        }
        if (i == 47) {
            return "Hungarian";
        }
        if (i == 48) {
            return "Armenian";
        }
        if (i == 49) {
            return "Indonesian";
        }
        if (i == 50) {
            return "Icelandic";
        }
        if (i == 51) {
            return "Italian";
        }
        if (i == 52) {
            return "Japanese";
        }
        if (i == 53) {
            return "Georgian";
        }
        if (i == 54) {
            return "Kazakh";
        }
        if (i == 55) {
            return "Kannada";
        }
        if (i == 56) {
            return "Korean";
        }
        if (i == 57) {
            return "Lithuanian";
        }
        if (i == 58) {
            return "Malayalam";
        }
        if (i == 59) {
            return "Mongolian";
        }
        if (i == 60) {
            return "Marathi";
        }
        if (i == 61) {
            return "Malay";
        }
        if (i == 62) {
            return "Dutch";
        }
        if (i == 63) {
            return "Norwegian";
        }
        if (i == 64) {
            return "Punjabi";
        }
        if (i == 65) {
            return "Polish";
        }
        if (i == 66) {
            return "Portuguese";
        }
        if (i == 67) {
            return "Portuguese";
        }
        if (i == 68) {
            return "Romanian";
        }
        if (i == 69) {
            return "Russian";
        }
        if (i == 70) {
            return "Slovak";
        }
        if (i == 71) {
            return "Slovenian";
        }
        if (i == 72) {
            return "Serbian";
        }
        if (i == 73) {
            return "Swedish";
        }
        if (i == 74) {
            return "Tamil";
        }
        if (i == 75) {
            return "Telugu";
        }
        if (i == 76) {
            return "Thai";
        }
        if (i == 77) {
            return "Tagalog";
        }
        if (i == 78) {
            return "Turkish";
        }
        if (i == 79) {
            return "Ukrainian";
        }
        if (i == 80) {
            return "Uzbek";
        }
        if (i == 81) {
            return "Vietnamese";
        }
        if (i == 82) {
            return "Chinese";
        }
        throw null;
    }

    /**
     * Matches getMinSize for codes 1 and 3 but returns 512 instead of 384 for code 2; inputs
     * outside 1 to 3 throw NullPointerException.
     */
    public static int getMaxSize(int i) {
        if (i == 1) {
            return 96;
        }
        if (i != 2) {
            if (i == 3) {
                return -1;
            }
            throw null;
        }
        return 512;
    }

    /**
     * Only codes 1 to 4 have strings here; for example, 3 gives onePixel, while 0 and anything
     * from 5 up throw NullPointerException.
     */
    public static String getOmidReason(int i) {
        if (i == 1) {
            return "beginToRender";
        }
        if (i == 2) {
            return "definedByJavascript";
        }
        if (i == 3) {
            return "onePixel";
        }
        if (i == 4) {
            return "unspecified";
        }
        throw null;
    }

    /**
     * Uses int arithmetic, so large hashes wrap around silently instead of failing. For example,
     * "a" has hashCode 97, so offset 1 and multiplier 31 give (97 + 1) * 31 = 3038. A null text
     * throws NullPointerException.
     */
    public static int hashMix(String text, int offset, int multiplier) {
        return (text.hashCode() + offset) * multiplier;
    }

    /**
     * Zero is the only failing value. Any nonzero value, negative ones included, passes.
     * String.valueOf turns a null message into the message text "null" instead of failing a second
     * time.
     */
    public static void checkNotNull(int value, String message) {
        if (value == 0) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    /**
     * Unlike the other lookups, this one never throws: 1 gives HEADER, 2 gives BODY, and every
     * other input, 0 included, gives the four-letter text "null" instead of a null reference, so a
     * caller that tests the result with == null never sees a match.
     */
    public static String getPartName(int i) {
        if (i == 1) {
            return "HEADER";
        }
        if (i == 2) {
            return "BODY";
        }
        return "null";
    }

    /**
     * Reads no fields, so the no-arg instance works as a parser too. Any IOException from the
     * reader reaches the caller unchanged.
     */
    @Override // jsonparse.JsonTransform.ValueParser
    public Object parse(JsonReader jsonReader) throws IOException {
        // The whole result comes from JsonTransform.readValue; this method adds no conversion of
        // its own.
        return JsonTransform.readValue(jsonReader);
    }

    /**
     * Only logs: the exception is neither rethrown nor stored, so the caller of the task gets no
     * further signal from this listener.
     */
    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exception) {
        // Log.d with a Throwable writes the message followed by the stack trace of the exception,
        // at debug level, under the tag Version.
        Log.d("Version", "get failed with ", exception);
    }
}
