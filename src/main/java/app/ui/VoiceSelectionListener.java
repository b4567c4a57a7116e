/*
 * Applies a voice gender choice from a radio group to the bot being edited in BotProfileFragment.
 * It sets the bot's female flag for the two known buttons and rerolls the image and the name. It
 * then looks up the best voice for the current locale and gender and, when one is found, stores
 * its name on the bot.
 */
package app.ui;

import android.speech.tts.Voice;
import android.widget.RadioGroup;

import app.ui2.VoiceHelper;

import net.priletro.assistant.App;
import net.priletro.assistant.BotProfileFragment;
import net.priletro.assistant.R;
import net.priletro.assistant.model.Bot;

import kotlin.jvm.internal.Intrinsics;

public final class VoiceSelectionListener implements RadioGroup.OnCheckedChangeListener {
    public final BotProfileFragment fragment;

    public VoiceSelectionListener(BotProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.rbFemale) {
            Bot bot = fragment.bot;
            Intrinsics.checkNotNull(bot);
            bot.setVoiceIsFemale(Boolean.TRUE);
        } else if (checkedId == R.id.rbMale) {
            Bot bot = fragment.bot;
            Intrinsics.checkNotNull(bot);
            bot.setVoiceIsFemale(Boolean.FALSE);
        }
        // These run for any checked id, including ids other than rbFemale and rbMale, which leave
        // the flag unchanged.
        fragment.randomizeImage();
        fragment.randomizeName();
        VoiceHelper.Companion voiceHelper = VoiceHelper.Companion2;
        String locale = App.AppHelper.getSettings().resolveLocale();
        Intrinsics.checkNotNull(locale);
        Bot bot2 = fragment.bot;
        Intrinsics.checkNotNull(bot2);
        // If no voice matches, the bot keeps its previous voice, while isNameRandomized is still
        // set below.
        Voice bestVoice = VoiceHelper.Companion.findBestVoice(voiceHelper, locale, bot2.getVoiceIsFemale(), 0);
        if (bestVoice != null) {
            Bot bot3 = fragment.bot;
            Intrinsics.checkNotNull(bot3);
            bot3.setVoice(bestVoice.getName());
        }
        fragment.isNameRandomized = true;
    }
}
