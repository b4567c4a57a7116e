/*
 * Animator listener that runs an optional action when an animation ends. A null action makes it a
 * no-op.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnimationEndListener extends AnimatorListenerAdapter {

    public final Function0<Unit> endAction;

    public AnimationEndListener(Function0<Unit> endAction) {
        this.endAction = endAction;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Function0<Unit> action = this.endAction;
        if (action != null) {
            // Android also calls onAnimationEnd after a cancel, so the action runs for cancelled
            // animations too.
            action.invoke();
        }

    }
}
