package app.ui;

import android.view.View;
import android.widget.Button;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotInListPredicate extends Lambda implements Function1 {
    public final List<String> names;

    public NotInListPredicate(List<String> names) {
        super(1);
        this.names = names;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        // Non-Button views always give false. For Buttons the result is true when names does not
        // contain the tag.
        return Boolean.valueOf((view instanceof Button) && !CollectionsKt.contains(this.names, ((Button) view).getTag()));
    }
}
