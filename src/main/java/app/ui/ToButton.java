/*
 * Kotlin mapping function that casts each view to Button; a non-Button view throws
 * ClassCastException, so a Button filter must run before it.
 */
package app.ui;

import android.view.View;
import android.widget.Button;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToButton extends Lambda implements Function1 {
    public static final ToButton INSTANCE = new ToButton();

    public ToButton() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        return (Button) view;
    }
}
