package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import net.priletro.assistant.MainActivity;

public final class OpenStoreClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public OpenStoreClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Other buttons close the dialog without opening the store.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.google.android.googlequicksearchbox")));
        }
    }
}
