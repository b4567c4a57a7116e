/*
 * Base activity that applies the app's chosen UI locale before the base context is attached, so
 * its resources resolve in that language. If the settings give no code, or the code yields no
 * Locale, the system configuration is left alone.
 */
package app.ui2;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import net.priletro.assistant.App;

public abstract class LocaleActivity extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context newBase) {
        String code = App.AppHelper.getSettings().resolveUILocale();
        if (code != null) {
            Locale locale = VoiceHelper.Companion.localeFromTag(code);
            if (locale != null) {
                // This changes the process-wide default Locale, which affects formatting
                // everywhere in the app and not only in this activity.
                Locale.setDefault(locale);
                Resources res = newBase.getResources();
                Configuration cfg = res.getConfiguration();
                cfg.setLocale(locale);
                res.updateConfiguration(cfg, res.getDisplayMetrics());
            }
        }
        super.attachBaseContext(newBase);
    }
}
