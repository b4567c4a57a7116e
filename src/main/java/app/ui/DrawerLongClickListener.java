/*
 * Long-press handler that reads the selected bot from App.AppHelper settings and acts on
 * MainActivity. It returns true on every path that does not throw, so the long press counts as
 * consumed even when no bot is selected and nothing else happens.
 */
package app.ui;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import kotlin.jvm.internal.Intrinsics;
import net.priletro.assistant.App;
import net.priletro.assistant.MainActivity;
import net.priletro.assistant.model.Bot;

/**
 * A long press opens the selected bot's profile with false, then closes the drawers. With no bot
 * selected, nothing happens.
 */
public final class DrawerLongClickListener implements View.OnLongClickListener {
    public final MainActivity activity;

    public DrawerLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // getSelected is read twice, and the second read goes through checkNotNull, so the setting
        // must not change to null between the two reads.
        if (App.AppHelper.getSettings().getBotSelected() != null) {
            Bot botSelected = App.AppHelper.getSettings().getBotSelected();
            Intrinsics.checkNotNull(botSelected);
            mainActivity.openBotProfile(botSelected, false);
            // drawerLayout is read after the profile has opened, so an unset drawerLayout throws
            // below with the profile already open.
            DrawerLayout drawerLayout = mainActivity.drawerLayout;
            if (drawerLayout != null) {
                drawerLayout.closeDrawers();
                return true;
            }
            // Reached only when drawerLayout is still null; this throws, so the true return above
            // is never reached on this path.
            Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
            throw null;
        }
        return true;
    }
}
