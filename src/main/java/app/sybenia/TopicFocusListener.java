/*
 * Saves the topic text when the input loses focus and does nothing when it gains focus. With a
 * selected bot the text becomes that bot's topic, otherwise the settings' topic, and the settings
 * are saved in both cases.
 */
package app.sybenia;

import android.view.View;
import android.widget.EditText;

import java.util.Objects;

import net.priletro.assistant.App;
import net.priletro.assistant.Settings;
import net.priletro.assistant.model.Bot;

public final class TopicFocusListener implements View.OnFocusChangeListener {
    public final EditText topicInput;

    public TopicFocusListener(EditText topicInput) {
        this.topicInput = topicInput;
    }

    @Override
    public final void onFocusChange(View it, boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        Settings settings = App.AppHelper.getSettings();
        if (settings.getBotSelected() != null) {
            Bot botSelected = settings.getBotSelected();
            Objects.requireNonNull(botSelected);
            // Only one target is written, so the settings' topic stays unchanged while a bot is
            // selected.
            botSelected.setTopic(topicInput.getText().toString());
        } else {
            settings.setTopic(topicInput.getText().toString());
        }
        App.AppHelper.saveSettings();
    }
}
