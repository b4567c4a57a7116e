/*
 * Zero-argument Kotlin function that starts the system text-to-speech settings screen from
 * MainActivity using the TTS_SETTINGS intent action.
 */
package app.ui;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import net.priletro.assistant.MainActivity;

public final class OpenTtsSettings extends Lambda implements Function0 {
    public final MainActivity activity;

    public OpenTtsSettings(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Intent intent =
                new Intent("com.android.settings.TTS_SETTINGS");
        // setFlags replaces all existing flags.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no activity handles the action, startActivity throws ActivityNotFoundException, and
        // invoke does not catch it.
        ContextCompat.startActivity(activity, intent, null);
        return Unit.INSTANCE;
    }
}
