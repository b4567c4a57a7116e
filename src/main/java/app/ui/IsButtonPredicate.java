package app.ui;

import android.view.View;
import android.widget.Button;

import nb.Function1;

import ob.Intrinsics;
import ob.Lambda;

/**
 * Shared stateless predicate: true only for Button views, including Button subclasses.
 */
public final class IsButtonPredicate extends Lambda implements Function1 {
    public static final IsButtonPredicate INSTANCE = new IsButtonPredicate();

    public IsButtonPredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.e(view, "it");
        return Boolean.valueOf(view instanceof Button);
    }
}
