/*
 * Stateless Kotlin predicate that returns Boolean true for Button instances and false for other
 * views; the shared INSTANCE can be reused, and a null argument fails the parameter check.
 */
package app.ui;

import android.view.View;
import android.widget.Button;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsButtonPredicate extends Lambda implements Function1 {
    public static final IsButtonPredicate INSTANCE = new IsButtonPredicate();

    public IsButtonPredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        return Boolean.valueOf(view instanceof Button);
    }
}
