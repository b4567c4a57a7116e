/*
 * Handles two navigation clicks chosen by kind. For kind 0, on MainActivity, it opens the bot list
 * and closes the drawer, or starts bot creation when the user has no bots. For any other kind, on
 * IntroSplash, it moves the pager one page forward, or on the last page disables the next button
 * and finishes the intro.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import app.sybenia.SybeNiaFragment;
import app.data.GlobalVariable;
import app.ui2.LocaleActivity;

import net.priletro.assistant.MainActivity;
import net.priletro.assistant.model.Bot;
import net.priletro.assistant.model.User;
import net.priletro.assistant.screens.IntroSplash;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final LocaleActivity target;

    public NavigationClickListener(LocaleActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                // GlobalVariable.user must already be set; a null user throws
                // NullPointerException.
                User user = GlobalVariable.user;
                Intrinsics.checkNotNull(user);
                List<Bot> bots = user.getBots();
                // A null bot list counts as non-empty here, so it also opens the bot list rather
                // than bot creation.
                if (bots == null || !bots.isEmpty()) {
                    mainActivity.openBots();
                    DrawerLayout drawerLayout = mainActivity.drawerLayout;
                    if (drawerLayout != null) {
                        drawerLayout.closeDrawers();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                        throw null;
                    }
                }
                // Empty bot list: bot creation starts with a BotClickHandler for this activity,
                // and the drawer stays open.
                SybeNiaFragment.Companion.createBot(mainActivity, new BotClickHandler(mainActivity));
                return;
            default:
                IntroSplash introSplash = (IntroSplash) this.target;
                View nextButton = introSplash.nextButton;
                // A disabled next button ignores the click, but a missing button does not block
                // it.
                if (!(nextButton == null ? true : nextButton.isEnabled())) {
                    return;
                }
                ViewPager viewPager = introSplash.viewPager;
                if (viewPager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    throw null;
                }
                // Target page index: e.g. with maxStep 3 and the pager on page 1, currentItem is
                // 2, below 3, so the pager moves to page 2; from page 2 it would be 3 and the
                // intro ends.
                int currentItem = viewPager.getCurrentItem() + 1;
                if (currentItem < introSplash.maxStep) {
                    Log.d("IntroSplash", "current < max_step: " + currentItem);
                    ViewPager viewPager2 = introSplash.viewPager;
                    if (viewPager2 != null) {
                        viewPager2.setCurrentItem(currentItem);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                        throw null;
                    }
                }
                // With the button disabled before finishing, the check above drops any repeated
                // clicks.
                View button = introSplash.nextButton;
                if (button != null) {
                    button.setEnabled(false);
                }
                Log.d("IntroSplash", "Else current: " + currentItem);
                introSplash.finishIntro();
                return;
        }
    }
}
