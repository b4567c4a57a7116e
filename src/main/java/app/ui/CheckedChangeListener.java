package app.ui;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import net.priletro.assistant.MainActivity;

/**
 * Forwards each checked-state change to a one-argument function, passing the state as a boxed
 * Boolean. The button itself is not passed.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {


    public final Function1 listener;

    public CheckedChangeListener(Function1 function1) {
        this.listener = function1;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = MainActivity.DEFAULT_ZERO;
        Function1 function1 = listener;
        Intrinsics.checkNotNullParameter(function1, "$f");
        function1.invoke(Boolean.valueOf(z));
    }
}
