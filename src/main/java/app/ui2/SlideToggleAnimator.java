/*
 * Opens and closes a content view by animating its height. slideContent flips the expanded flag
 * and runs a 400 ms height animation from the current height to either the cached full height or
 * zero. The static helpers read the height first: one collapses a visible view and the other
 * expands a collapsed one, and each only sets the flag when no animation is needed. The full
 * height is measured once and cached.
 */
package app.ui2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SlideToggleAnimator {
    public View targetView;
    public boolean expanded;
    public int measuredHeight;
    public final AnimatorSet animatorSet;
    public final View contentView;
    public final View anchorView;
    public final AccelerateDecelerateInterpolator interpolator;

    public SlideToggleAnimator(Context context, View contentView,
    View anchorView) {
        animatorSet = new AnimatorSet();
        interpolator = new AccelerateDecelerateInterpolator();
        this.contentView = contentView;
        this.anchorView = anchorView;
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    /**
     * With a nonzero height it sets expanded to true so that slideContent's flip makes it false
     * and animates the height down to 0. At height 0 it only records the collapsed state. Passing
     * the stored targetView leaves that field unchanged.
     */
    public static void showWhenMeasured(SlideToggleAnimator animator) {
        int height = animator.contentView.getHeight();
        animator.measureContent();
        if (height == 0) {
            animator.expanded = false;
        } else {
            animator.expanded = true;
            animator.slideContent(animator.targetView, null);
        }

    }

    /** Collapses the panel: the showWhenMeasured animation. */
    public static void collapse(SlideToggleAnimator animator) {
        showWhenMeasured(animator);
    }

    public final boolean isExpanded() {
        return expanded;
    }

    /**
     * This is the mirror case. At height 0 it sets expanded to false, and slideContent flips it to
     * true and animates from 0 up to the measured height. A view that already has height only
     * records the expanded state. Passing null keeps targetView unchanged.
     */
    public static void hideWhenMeasured(SlideToggleAnimator animator) {
        int height = animator.contentView.getHeight();
        animator.measureContent();
        if (height > 0) {
            animator.expanded = true;
        } else {
            animator.expanded = false;
            animator.slideContent(null, null);
        }

    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, so the result is the content's natural height. A
     * result of 0 is not treated as cached, so measuring is repeated on the next call.
     */
    public final void measureContent() {
        if (this.measuredHeight == 0) {
            contentView.measure(0, 0);
            this.measuredHeight = contentView.getMeasuredHeight();
        }

    }

    public final ObjectAnimator slideContent(View targetView, Function0<Unit> onAnimationEnd) {
        // The flag flips first, but the direction below comes from the current height, so the two
        // agree only if the flag matched the view beforehand.
        this.expanded ^= true;
        if (targetView != null) {
            this.targetView = targetView;
        }

        // Listeners are removed first so that ending and cancelling the set does not fire earlier
        // end actions.
        this.animatorSet.removeAllListeners();
        this.animatorSet.end();
        this.animatorSet.cancel();
        this.measureContent();
        int height = this.contentView.getHeight();
        // For example, a height of 0 with a measured height of 300 animates 0 to 300, and any
        // nonzero height, such as 120, animates 120 to 0.
        ValueAnimator anim = ValueAnimator.ofInt(height, height == 0 ? this.measuredHeight : 0);
        anim.addListener(new AnimationEndListener(onAnimationEnd));
        anim.setDuration(400L);
        if (this.interpolator != null) {
            anim.setInterpolator(this.interpolator);
        }

        anim.addUpdateListener(new HeightUpdateListener(this));
        anim.start();
        // The returned translation animator is built but not started. Its end value is 0 when
        // expanded and otherwise the view's height at this moment.
        return ObjectAnimator.ofFloat(this.contentView,
                "translationY",
                this.expanded ? 0.0F : (float) this.contentView.getHeight());
    }
}
