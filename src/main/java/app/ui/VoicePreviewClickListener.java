/*
 * Handles the negative button of the voice picker. If a voice was picked, the engine is set back
 * to the voice given at construction; the dialog then closes.
 */
package app.ui;

import android.speech.tts.Voice;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Ref;
import speech.SpeechRecognition;

public final class VoicePreviewClickListener implements View.OnClickListener {


    public final Ref.ObjectRef newVoice;
    public final Voice voice;
    public final AlertDialog dialog;

    public VoicePreviewClickListener(Ref.ObjectRef newVoice, Voice voice, AlertDialog dialog) {
        this.newVoice = newVoice;
        this.voice = voice;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // With nothing picked, item clicks never changed the engine's voice, so no reset is
        // needed.
        if (newVoice.element != null) {
            SpeechRecognition.getInstance().textToSpeech.setVoice(voice);
        }
        dialog.dismiss();
    }
}
