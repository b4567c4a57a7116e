/*
 * Handles a choice in a language list dialog. The chosen index picks a language tag from langs,
 * which is applied through VoiceHelper; the activity then refreshes its language flag and the
 * dialog closes.
 */
package app.ui;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

import net.priletro.assistant.MainActivity;
import app.ui2.VoiceHelper;

public final class LanguageSelectListener implements DialogInterface.OnClickListener {


    public final List langs;
    public final MainActivity activity;

    public LanguageSelectListener(ArrayList arrayList, MainActivity mainActivity) {
        this.langs = arrayList;
        this.activity = mainActivity;
    }

    /** For a read-only list of tags; it is copied. */
    public LanguageSelectListener(List list, MainActivity mainActivity) {
        this(new ArrayList(list), mainActivity);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which must be a valid index into langs, so the list must hold the same entries, in the
        // same order, as the dialog's items.
        String tag = (String) langs.get(which);
        VoiceHelper.companion.setLanguage(activity, tag, true);
        activity.updateLanguageFlag();
        dialogInterface.dismiss();
    }
}
