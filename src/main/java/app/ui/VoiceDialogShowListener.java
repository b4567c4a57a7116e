/*
 * Wires the voice picker once it is visible, because AlertDialog creates its list view and buttons
 * only when shown. The item listener and both button listeners share two fresh reference cells,
 * one for the picked voice and one for its gender, so each showing starts with no selection.
 */
package app.ui;

import android.content.DialogInterface;
import android.speech.tts.Voice;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref;
import net.priletro.assistant.MainActivity;

/**
 * Once the dialog is shown, this attaches the list and button listeners to the dialog.
 */
public final class VoiceDialogShowListener implements DialogInterface.OnShowListener {


    public final AlertDialog dialog;
    public final List voices;
    public final List items;
    public final MainActivity activity;
    public final Voice voice;

    public VoiceDialogShowListener(AlertDialog dialog, List voices, ArrayList items, MainActivity activity, Voice voice) {
        this.dialog = dialog;
        this.voices = voices;
        this.items = items;
        this.activity = activity;
        this.voice = voice;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AdapterView adapterView = dialog.getListView();
        final Ref.ObjectRef newVoice = new Ref.ObjectRef<>();
        final Ref.ObjectRef newVoiceIsFemale = new Ref.ObjectRef<>();
        // voices and items are indexed by the same list position, so they must be the same length
        // and order.
        adapterView.setOnItemClickListener(new VoiceItemClickListener(newVoice, voices, items, activity, newVoiceIsFemale));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new VoiceConfirmClickListener(newVoiceIsFemale, activity, newVoice, dialog));
        // Setting the buttons' own click listeners replaces the dialog's automatic dismiss, which
        // is why each listener closes the dialog itself when it should.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new VoicePreviewClickListener(newVoice, voice, dialog));
    }
}
