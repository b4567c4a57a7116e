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

    /**
     * Opens the selected bot's profile, then closes the drawer, and consumes the long click.
     */
    @Override
    public final boolean onLongClick(View view) {
        int i = MainActivity.CLASS_INIT;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        boolean isDebug = App.isDebug;
        Bot booSelected = App.AppHelper.getSettings().getBotSelected();
        // The selected bot must be non-null at this point.
        Intrinsics.checkNotNull(booSelected);
        mainActivity.openBotProfile(booSelected, false);
        DrawerLayout drawerLayout = mainActivity.drawerLayout;
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
            return true;
        }
        // If drawerLayout is unset, this path throws NullPointerException instead of returning
        // false.
        Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
        throw null;
    }
}
