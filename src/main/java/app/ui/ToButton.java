package app.ui;

import android.view.View;
import android.widget.Button;

import nb.Function1;

import ob.Intrinsics;
import ob.Lambda;

public final class ToButton extends Lambda implements Function1 {
    public static final ToButton INSTANCE = new ToButton();

    public ToButton() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.e(view, "it");
        // Any view that is not a Button throws ClassCastException here.
        return (Button) view;
    }
}
