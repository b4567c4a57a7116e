package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import net.priletro.assistant.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenStoreClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public OpenStoreClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = MainActivity.CLASS_INIT;
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "this$0");
        // -1 is DialogInterface.BUTTON_POSITIVE. Other buttons close the dialog without opening
        // the store.
        if (i == -1) {
            context.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("market://details?id=com.google.android.googlequicksearchbox")));
        }
    }
}
