/*
 * Stores a chosen role option in the app settings. The option's title goes onto the selected bot
 * when there is one, and in every case into the settings' bot role, before the settings are saved.
 * A null option stores null.
 */
package app.sybenia;

import java.util.Objects;

import net.priletro.assistant.App;
import net.priletro.assistant.Settings;
import net.priletro.assistant.model.Bot;

public final class RoleSelectListener implements SnapCardAdapter.OnItemSelectedListener {
    @Override
    public final void onItemSelected(OptionItem roleOption) {
        Settings settings = App.AppHelper.getSettings();
        if (settings.getBotSelected() != null) {
            Bot botSelected = settings.getBotSelected();
            Objects.requireNonNull(botSelected);
            botSelected.setRole(roleOption != null ? roleOption.title : null);
        }
        settings.setBotRole(roleOption != null ? roleOption.title : null);
        App.AppHelper.saveSettings();
    }
}
