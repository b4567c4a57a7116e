/*
 * Reasons a supported-languages lookup can fail, passed to onLanguageError.
 */
package speech;

public enum LanguageResult {
    GOOGLE_APP_NOT_FOUND,
    EMPTY_SUPPORTED_LANGUAGES;

    LanguageResult() {
    }
}
