package app.ui2;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Applies each animated height to the animator's content view, so the panel grows or shrinks
 * with the animation.
 */
public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SlideToggleAnimator animator;

    public HeightUpdateListener(SlideToggleAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = animator.contentView.getLayoutParams();
        params.height = (Integer) animation.getAnimatedValue();
        animator.contentView.setLayoutParams(params);
    }
}
