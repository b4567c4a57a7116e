package app.ui;

import android.os.Build;

import androidx.appcompat.app.AlertController;

import java.util.ArrayList;
import java.util.Iterator;

import app.locale.LocaleInfo;
import net.priletro.assistant.MainActivity;
import net.priletro.assistant.R;

/**
 * Both a and b end in MainActivity.showLanguagePicker. a passes the tags it receives, while b
 * builds its own list on Android 13 and later.
 */
public final class LanguageCallback implements bd.j_2 {
    public final MainActivity activity;

    public LanguageCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override // bd.j_2
    public final void a(ArrayList languages) {
        ArrayList normalized = new ArrayList();
        Iterator it = languages.iterator();
        while (it.hasNext()) {
            // The argument order here is "-" then "_". The fallback list in b uses the reverse
            // order.
            normalized.add(vb.l_2.M((String) it.next(), "-", "_", false));
        }
        MainActivity.showLanguagePicker(normalized, this.activity);
    }

    @Override // bd.j_2
    public final void b(bd.m_2 reason) {
        if (Build.VERSION.SDK_INT < 33) {
            // Depends on the declaration order of bd.m_2. Ordinal 0 shows the speech-unavailable
            // dialog, 1 shows a no-languages alert, and any other value does nothing.
            int ordinal = reason.ordinal();
            MainActivity activity = this.activity;
            if (ordinal != 0) {
                if (ordinal == 1) {
                    androidx.appcompat.app.d_2.a builder = new androidx.appcompat.app.d_2.a(activity);
                    AlertController.b_2 params = builder.a;
                    params.d = params.a.getText(R.string.language);
                    params.f = params.a.getText(R.string.no_langs);
                    params.g = activity.getString(android.R.string.ok);
                    params.h = null;
                    builder.a().show();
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
            locales.add(vb.l_2.M(LocaleInfo.getLocaleCode(i), "_", "-", false));
        }
        MainActivity.showLanguagePicker(db.p_2.n0(locales), this.activity);
    }
}
