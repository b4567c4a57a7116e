/*
 * Handles a tap on one voice in the picker list. The tapped voice is stored in the shared cell and
 * applied to the shared text-to-speech engine at once, and a snackbar names it. Its gender is then
 * looked up in VoiceCatalog by voice name, and a localized sample sentence is spoken in the user's
 * language so the voice can be heard.
 */
package app.ui;

import android.speech.tts.Voice;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import app.data.AppGlobals;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.data.GlobalVariable;
import app.ui2.SpeechCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import net.priletro.assistant.MainActivity;
import net.priletro.assistant.R;
import net.priletro.assistant.VoiceCatalog;
import net.priletro.assistant.model.User;
import speech.SpeechRecognition;

public final class VoiceItemClickListener implements AdapterView.OnItemClickListener {


    public final Ref.ObjectRef newVoice;
     public final MainActivity activity;
    public final List filtered;
    public final List items;
    public final Ref.ObjectRef newVoiceIsFemale;

    public VoiceItemClickListener(Ref.ObjectRef newVoice, List filtered, List items, MainActivity activity, Ref.ObjectRef newVoiceIsFemale) {
        this.newVoice = newVoice;
        this.filtered = filtered;
        this.items = items;
        this.activity = activity;
        this.newVoiceIsFemale = newVoiceIsFemale;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // filtered and items are read at the same position: filtered gives the Voice, and items
        // gives its display label.
        newVoice.element = filtered.get(position);
        final String label = (String) items.get(position);
        SpeechRecognition speech = SpeechRecognition.getInstance();
        Voice voice = (Voice) newVoice.element;
        // Applying the voice here, before confirmation, is what makes the sample below play in it;
        // the negative button puts back the constructor's voice if one was picked.
        speech.textToSpeech.setVoice(voice);
        RecyclerView recyclerView = activity.chatView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chatView");
            throw null;
        }
        // chatView must be initialised.
        Snackbar.make(recyclerView, activity.getString(R.string.voice) + ": " + label, Snackbar.LENGTH_LONG).show();
        Object picked = newVoice.element;
        Intrinsics.checkNotNull(picked);
        String name = ((Voice) picked).getName();
        Intrinsics.checkNotNullExpressionValue(name, "newVoice!!.name");
        VoiceCatalog entry = VoiceCatalog.VoiceLookup.findByName(name);
        // A name absent from VoiceCatalog stores null, which the confirm listener treats as
        // unknown, so it shows no gender-mismatch warning.
        newVoiceIsFemale.element = entry != null ? entry.isFemale : null;
        // A null user, a lookup failure or a speech failure is caught and passed to
        // recordException. The voice set above stays applied.
        try {
            User user = GlobalVariable.user;
            Intrinsics.checkNotNull(user);
            String msg = AppGlobals.AppUtils.getLocalizedText(R.string.hellowthisishowIsound, activity, user.getLanguage());
            // This check fails only on a null message, which the outer catch then records.
            Intrinsics.checkNotNullParameter(msg, "msg");
            try {
                SpeechRecognition speechRecognition = SpeechRecognition.getInstance();
                SpeechCallback callback = new SpeechCallback();
                // The inner catch keeps a speech failure from reaching the outer handler, so such
                // a failure is recorded once.
                speechRecognition.textToSpeech.say(msg, callback);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
