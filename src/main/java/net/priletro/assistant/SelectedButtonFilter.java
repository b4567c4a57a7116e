/*
 * Predicate over views that is true for a Button that is selected and is not the given button,
 * compared by view id. Views that are not Buttons always give false.
 */
package net.priletro.assistant;

import android.view.View;
import android.widget.Button;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectedButtonFilter extends Lambda<Boolean> implements Function1<View, Boolean> {
    public final Button button;

    public SelectedButtonFilter(Button button) {
        super(1);
        this.button = button;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Boolean invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "btn");
        boolean matches = false;
        // Because ids are compared, any other view that shares the button's id is treated as the
        // button itself and is excluded.
        if ((view instanceof Button) && view.isSelected() && view.getId() != this.button.getId()) {
            matches = true;
        }
        return Boolean.valueOf(matches);
    }
}
