package app.ui;

import android.view.View;
import android.widget.Button;

import nb.Function1;

import ob.Intrinsics;
import ob.Lambda;

public final class ToButtonOrNull extends Lambda implements Function1 {
    public static final ToButtonOrNull INSTANCE = new ToButtonOrNull();

    public ToButtonOrNull() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.e(view, "it");
        // Casts without a check: a non-Button view throws ClassCastException rather than giving
        // null.
        return (Button) view;
    }
}
