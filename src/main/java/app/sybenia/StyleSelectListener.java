/*
 * Stores a chosen style option in the app settings. The option's title goes onto the selected bot
 * when there is one, and in every case into the settings' bot style, before the settings are
 * saved. A null option stores null.
 */
package app.sybenia;

import java.util.Objects;

import net.priletro.assistant.App;
import net.priletro.assistant.Settings;
import net.priletro.assistant.model.Bot;

public final class StyleSelectListener implements SnapCardAdapter.OnItemSelectedListener {
    @Override
    public final void onItemSelected(OptionItem styleOption) {
        Settings settings = App.AppHelper.getSettings();
        if (settings.getBotSelected() != null) {
            Bot botSelected = settings.getBotSelected();
            Objects.requireNonNull(botSelected);
            botSelected.setStyle(styleOption != null ? styleOption.title : null);
        }
        settings.setBotStyle(styleOption != null ? styleOption.title : null);
        App.AppHelper.saveSettings();
    }
}
