/*
 * Click listener for the first choice in a rating dialog. It shows a short thank-you toast,
 * dismisses the dialog and passes 1 to updateRatingRequest on the global user. It matches the
 * other RateN listeners except for that number.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.data.GlobalVariable;
import net.priletro.assistant.R;
import net.priletro.assistant.model.User;

public final class Rate1ClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public Rate1ClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Any Exception goes to Crashlytics instead of propagating. A failure in the toast skips
        // the dismiss and the rating update.
        try {
            Toast.makeText(activity,
                    activity.getString(R.string.thankYou),
                    Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            // The user is read at click time. With none set, the toast and dismiss still happen
            // but no update is made.
            User user = GlobalVariable.user;
            if (user != null) {
                user.updateRatingRequest(1);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }
}
