package app.ui;

import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Iterator;

import app.locale.LocaleInfo;
import kotlin.text.StringsKt;
import net.priletro.assistant.MainActivity;
import net.priletro.assistant.R;
import speech.LanguageResult;
import speech.SupportedLanguagesCallback;

/**
 * Both callbacks end in MainActivity.showLanguagePicker. onSupportedLanguages passes the tags it
 * receives, while onLanguageError builds its own list on Android 13 and later.
 */
public final class LanguageCallback implements SupportedLanguagesCallback {
    public final MainActivity activity;

    public LanguageCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSupportedLanguages(ArrayList languages) {
        ArrayList normalized = new ArrayList();
        Iterator it = languages.iterator();
        while (it.hasNext()) {
            // The argument order here is "-" then "_". The fallback list in onLanguageError uses
            // the reverse order.
            normalized.add(StringsKt.replace((String) it.next(), "-", "_", false));
        }
        MainActivity.showLanguagePicker(normalized, this.activity);
    }

    @Override
    public final void onLanguageError(LanguageResult reason) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Depends on the declaration order of LanguageResult. Ordinal 0 shows the
            // speech-unavailable dialog, 1 shows a no-languages alert, and any other value does
            // nothing.
            int ordinal = reason.ordinal();
            MainActivity activity = this.activity;
            if (ordinal != 0) {
                if (ordinal == 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.language);
                    builder.setMessage(R.string.no_langs);
                    builder.setPositiveButton(activity.getString(android.R.string.ok), null);
                    builder.create().show();
                    return;
                }
                return;
            }
            MainActivity.showSpeechUnavailableDialog(activity);
            return;
        }
        // On Android 13 and later, offer every known locale instead
        int[] values = LocaleInfo.getValues();
        ArrayList locales = new ArrayList(values.length);
        for (int i : values) {
            locales.add(StringsKt.replace(LocaleInfo.getLocaleCode(i), "_", "-", false));
        }
        MainActivity.showLanguagePicker(new ArrayList(locales), this.activity);
    }
}
