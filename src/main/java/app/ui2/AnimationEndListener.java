package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import cb.y_2;

public final class AnimationEndListener extends AnimatorListenerAdapter {

    public final nb.a<y_2> endAction;

    public AnimationEndListener(nb.a<y_2> endAction) {
        this.endAction = endAction;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        nb.a<y_2> action = this.endAction;
        if (action != null) {
            action.invoke();
        }

    }
}
