package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Map;

import app.ui2.SlideToggleAnimator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import net.priletro.assistant.MainActivity;
import net.priletro.assistant.R;

/**
 * Keeps one panel per tab. The tab's position is the key into tabFragments, the index into
 * fragments, and the value selectionState records as the current tab.
 */
public final class TabSelectionHandler implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;
    public final Map<Integer, SlideToggleAnimator> tabFragments;
    /**
     * These are shared Ref holders, so writes made here are seen by every other holder of the same
     * Ref.
     */
    public final Ref.IntRef selectionState;
    public final List<Fragment> fragments;
    public final Ref.BooleanRef transitionLock;

    public TabSelectionHandler(
            MainActivity activity,
            Map<Integer, SlideToggleAnimator> tabFragments,
            Ref.IntRef selectionState,
            List<? extends Fragment> fragments,
            Ref.BooleanRef transitionLock
    ) {
        this.activity = activity;
        this.tabFragments = tabFragments;
        this.selectionState = selectionState;
        this.fragments = (List<Fragment>) fragments;
        this.transitionLock = transitionLock;
    }

    /**
     * Every path needs a panel for the tab's position, because a missing map entry makes checkNotNull throw. An
     * expanded panel is shown and gets the expand arrow. Otherwise transitionLock chooses between
     * hiding in place and a full fragment switch.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        boolean handled = false;
        activity.updateBotImage(Boolean.FALSE);
        activity.overlayPanel = tabFragments.get(tab.getPosition());
        SlideToggleAnimator currentPanel = activity.overlayPanel;
        Intrinsics.checkNotNull(currentPanel);
        if (currentPanel.expanded) {
            SlideToggleAnimator currentPanel2 = activity.overlayPanel;
            if (currentPanel2 != null) {
                SlideToggleAnimator.showWhenMeasured(currentPanel2);
            }
            ((ImageView) tab.getCustomView().findViewById(R.id.tab_icon)).setImageResource(R.drawable.ic_expand_arrow);
            handled = true;
        }
        if (!handled) {
            // Once set, the lock sends every later call here to hide the panel instead of calling
            // selectTab. This class never sets it back to false.
            if (transitionLock.element){
                SlideToggleAnimator currentPanel3 = activity.overlayPanel;
                Intrinsics.checkNotNull(currentPanel3);
                SlideToggleAnimator.hideWhenMeasured(currentPanel3);
                ((ImageView) tab.getCustomView().findViewById(R.id.tab_icon)).setImageResource(R.drawable.ic_collapse_arrow);
            } else {
                // Set before selectTab, so any later call to onTabReselected takes the hide branch
                // instead of switching again.
                transitionLock.element = true;
                SlideToggleAnimator currentPanel4 = activity.overlayPanel;
                selectTab(tab, currentPanel4);
            }
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        boolean handled = false;
        activity.updateBotImage(Boolean.FALSE);
        activity.overlayPanel = tabFragments.get(tab.getPosition());
        // A different tab swaps fragments and returns without touching the toggle below.
        if (tab.getPosition() != selectionState.element) {
            selectTab(tab, activity.overlayPanel);
            return;
        }
        SlideToggleAnimator currentPanel = activity.overlayPanel;
        Intrinsics.checkNotNull(currentPanel);
        // For the tab already shown, the expanded flag picks the direction. When clear, the panel
        // hides with the collapse arrow. When set, it shows with the expand arrow.
        if (!currentPanel.expanded) {
            SlideToggleAnimator currentPanel2 = activity.overlayPanel;
            Intrinsics.checkNotNull(currentPanel2);
            SlideToggleAnimator.hideWhenMeasured(currentPanel2);
            ((ImageView) tab.getCustomView().findViewById(R.id.tab_icon)).setImageResource(R.drawable.ic_collapse_arrow);
            handled = true;
        }
        if (!handled) {
            SlideToggleAnimator currentPanel3 = activity.overlayPanel;
            SlideToggleAnimator.showWhenMeasured(currentPanel3);
            ((ImageView) tab.getCustomView().findViewById(R.id.tab_icon)).setImageResource(R.drawable.ic_expand_arrow);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        activity.updateBotImage(Boolean.FALSE);
    }

    /**
     * A null panel does not fail here. It throws later, inside the layout callback.
     */
    public final void selectTab(TabLayout.Tab tab, SlideToggleAnimator panel) {
        final View container = activity.findViewById(R.id.fragment_container);
        // Collapse the panel once the new fragment has been laid out
        container.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public final void onGlobalLayout() {
                        // Removed first, so the listener fires once per selectTab call and not on
                        // every later layout pass.
                        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        SlideToggleAnimator currentPanel = panel;
                        Intrinsics.checkNotNull(currentPanel);
                        SlideToggleAnimator.hideWhenMeasured(currentPanel);
                        ((ImageView) tab.getCustomView().findViewById(R.id.tab_icon))
                                .setImageResource(R.drawable.ic_collapse_arrow);
                    }
                });
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tab's position must be a valid index into fragments, or get throws IndexOutOfBoundsException.
        transaction.replace(R.id.fragment_container, fragments.get(tab.getPosition()), null);
        transaction.commit();
        // Recorded after the transaction calls. onTabSelected compares against this to tell the
        // current tab from a new one.
        selectionState.element = tab.getPosition();
    }
}
