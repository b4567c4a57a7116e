/*
 * Handles the ordered-broadcast reply that lists recognizer languages. It reports either a sorted
 * list or an EMPTY_SUPPORTED_LANGUAGES error to the callback.
 */
package speech;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;

import java.util.ArrayList;
import java.util.Collections;

import app.ui.LanguageCallback;

public final class SupportedLanguagesReceiver extends BroadcastReceiver {
    public final SupportedLanguagesCallback listener;

    public SupportedLanguagesReceiver(LanguageCallback listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Passing true makes getResultExtras return an empty Bundle instead of null when no extras
        // were set. A missing reply therefore ends in the error call at the end.
        Bundle bundle = getResultExtras(true);
        LanguageResult languageResult = LanguageResult.EMPTY_SUPPORTED_LANGUAGES;
        if (bundle != null && bundle.containsKey(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES)) {
            ArrayList languages = bundle.getStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES);
            if (languages == null || languages.isEmpty()) {
                listener.onLanguageError(languageResult);
                return;
            } else {
                // Sorts the list in place into natural string order before handing it over. For
                // example, [fr-FR, de-DE] becomes [de-DE, fr-FR].
                Collections.sort(languages);
                listener.onSupportedLanguages(languages);
                return;
            }
        }
        listener.onLanguageError(languageResult);
    }
}
