package app.ui;

import android.view.View;
import android.widget.Button;

import nb.Function1;

import ob.Intrinsics;
import ob.Lambda;

public final class TagMatchPredicate extends Lambda implements Function1 {
    public final String tag;

    public TagMatchPredicate(String str) {
        super(1);
        this.tag = str;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.e(view, "it");
        // Non-Button views never match, whatever their tag.
        return Boolean.valueOf((view instanceof Button) && Intrinsics.a(((Button) view).getTag(), this.tag));
    }
}
