/*
 * On long click, opens the profile of the currently selected bot in the main activity, closes the
 * navigation drawer and consumes the event.
 */
package app.ui;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import net.priletro.assistant.App;
import net.priletro.assistant.MainActivity;
import net.priletro.assistant.model.Bot;

import kotlin.jvm.internal.Intrinsics;

public final class BotLongClickListener implements View.OnLongClickListener {
    public final MainActivity activity;

    public BotLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        Bot botSelected = App.AppHelper.getSettings().getBotSelected();
        // Throws NullPointerException when no bot is selected.
        Intrinsics.checkNotNull(botSelected);
        activity.openBotProfile(botSelected, false);
        DrawerLayout drawerLayout = activity.drawerLayout;
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
            return true;
        }
        // drawerLayout must be set before any long click; otherwise Kotlin's
        // uninitialized-property exception is thrown after the profile has already been opened.
        Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
        throw null;
    }
}
