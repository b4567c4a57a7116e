package app.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import app.analytics.ErrorReporter;
import net.priletro.assistant.App;

/**
 * The Yes button of the "enable Google voice typing" dialog: opens the system settings of the
 * input methods, where voice typing is switched on.
 */
public final class EnableVoiceTypingListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            App.AppHelper.getAppContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("EnableVoiceTyping", "No input method settings", e);
            ErrorReporter.getInstance().recordException(e);
        }
    }
}
