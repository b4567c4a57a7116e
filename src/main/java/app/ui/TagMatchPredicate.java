/*
 * Predicate over views that is true only for a Button whose tag equals the stored tag;
 * Intrinsics.areEqual compares null-safely, so a null tag matches only a null stored tag, and
 * non-Button views give false.
 */
package app.ui;

import android.view.View;
import android.widget.Button;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TagMatchPredicate extends Lambda implements Function1 {
    public final String tag;

    public TagMatchPredicate(String tag) {
        super(1);
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        return Boolean.valueOf((view instanceof Button) && Intrinsics.areEqual(((Button) view).getTag(), this.tag));
    }
}
