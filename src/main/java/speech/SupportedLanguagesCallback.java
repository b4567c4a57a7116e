/*
 * Receives either the supported language list or a LanguageResult error.
 */
package speech;

import java.util.ArrayList;

public interface SupportedLanguagesCallback {
    void onSupportedLanguages(ArrayList languages);

    void onLanguageError(LanguageResult result);
}
