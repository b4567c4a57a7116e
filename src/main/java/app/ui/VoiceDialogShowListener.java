package app.ui;

import android.content.DialogInterface;
import android.speech.tts.Voice;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import net.priletro.assistant.MainActivity;

/**
 * Once the dialog is shown, this attaches the list and button listeners to the dialog.
 */
public final class VoiceDialogShowListener implements DialogInterface.OnShowListener {


    public final AlertDialog builder;
    public final List voices;
    public final List items;
    public final MainActivity activity;
    public final Voice voice;

    public VoiceDialogShowListener(AlertDialog dialog, List list, ArrayList arrayList, MainActivity mainActivity, Voice voice) {
        this.builder = dialog;
        this.voices = list;
        this.items = arrayList;
        this.activity = mainActivity;
        this.voice = voice;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int i = MainActivity.DEFAULT_ZERO;
        AlertDialog dialog = builder;
        Intrinsics.checkNotNullParameter(dialog, "$alertDialogBuilder");
        List list = voices;
        Intrinsics.checkNotNullParameter(list, "$filtered");
        List list2 = items;
        Intrinsics.checkNotNullParameter(list2, "$items");
        MainActivity mainActivity = activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        AdapterView adapterView = dialog.getListView();
        // These two holders are shared by all three listeners. The item listener writes the picked
        // voice and its gender flag, and the other two read them. Both stay null until a list item
        // is tapped.
        final Ref.ObjectRef newVoice = new Ref.ObjectRef<>();
        final Ref.ObjectRef newVoiceIsFemale = new Ref.ObjectRef<>();
        adapterView.setOnItemClickListener(new VoiceItemClickListener(newVoice, list, list2, mainActivity, newVoiceIsFemale));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new VoiceConfirmClickListener(newVoiceIsFemale, mainActivity, newVoice, dialog));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new VoicePreviewClickListener(newVoice, voice, dialog));
    }
}
