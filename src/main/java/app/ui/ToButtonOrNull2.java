/*
 * Mapping function that returns its view cast to Button, never null; a non-Button view throws
 * ClassCastException and a null one fails the parameter check.
 */
package app.ui;

import android.view.View;
import android.widget.Button;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToButtonOrNull2 extends Lambda implements Function1 {
    public static final ToButtonOrNull2 INSTANCE = new ToButtonOrNull2();

    public ToButtonOrNull2() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        return (Button) view;
    }
}
