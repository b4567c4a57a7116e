/*
 * Handles the confirm button of the voice picker dialog. It reads the picked voice and its gender
 * from the shared cells that the item listener fills, then compares that gender with the selected
 * bot's voice gender. On a conflict it asks for confirmation through DialogHelper; otherwise it
 * saves the picked voice on an IO coroutine and closes the picker.
 */
package app.ui;

import android.speech.tts.Voice;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import net.priletro.assistant.App;
import net.priletro.assistant.MainActivity;
import net.priletro.assistant.R;
import net.priletro.assistant.SelectVoiceAction;
import net.priletro.assistant.model.Bot;
import net.priletro.assistant.screens.DialogHelper;
import app.ui2.SaveVoiceToFile;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class VoiceConfirmClickListener implements View.OnClickListener {


    public final Ref.ObjectRef newVoiceIsFemale;
    public final MainActivity activity;
    public final Ref.ObjectRef newVoice;
    public final AlertDialog dialog;

    public VoiceConfirmClickListener(Ref.ObjectRef newVoiceIsFemale, MainActivity activity, Ref.ObjectRef newVoice, AlertDialog dialog) {
        this.newVoiceIsFemale = newVoiceIsFemale;
        this.activity = activity;
        this.newVoice = newVoice;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // genderMismatch becomes true only when a bot is selected, both genders are known, and they
        // differ. A null on either side skips the warning.
        boolean genderMismatch = false;
        if (App.helper.getSettings().getBotSelected() != null) {
            Bot botSelected = App.helper.getSettings().getBotSelected();
            if ((botSelected != null ? botSelected.getVoiceIsFemale() : null) != null && newVoiceIsFemale.element != null) {
                Bot currentBot = App.helper.getSettings().getBotSelected();
                if (!Intrinsics.areEqual(currentBot != null ? currentBot.getVoiceIsFemale() : null, newVoiceIsFemale.element)) {
                    genderMismatch = true;
                }
            }
        }
        // On a mismatch the picker stays open: continuing hands the activity, the voice cell and
        // the picker to SelectVoiceAction, and cancelling runs NoopCallback. For example, a bot
        // with voiceIsFemale true and a picked voice catalogued as not female takes this path.
        if (genderMismatch) {
            DialogHelper.Helper helper = DialogHelper.instance;
            String title = activity.getString(R.string.confirmation);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.confirmation)");
            String message = activity.getString(R.string.selected_voice_does_not_match);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.selected_voice_does_not_match)");
            DialogHelper.Helper.show(helper, activity, title, message, activity.getResources().getString(R.string.continue1), activity.getString(R.string.cancel), new SelectVoiceAction(activity, newVoice, dialog), NoopCallback.instance);
            return;
        }
        Object picked = newVoice.element;
        // With nothing picked, no save is started and the dialog just closes.
        if (picked != null) {
            Voice voice = (Voice) picked;
            // The save runs in a newly created coroutine scope on the IO dispatcher, not tied to
            // the activity or dialog, so closing the dialog does not cancel it.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveVoiceToFile(voice, null));
        }
        // Closing is done here because this listener replaced the button's default handler.
        dialog.dismiss();
    }
}
