/*
 * Adapts a Kotlin one-argument function to a compound-button listener, boxing the new checked
 * state as a Boolean; the function's return value is ignored.
 */
package app.ui;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function1;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {


    public final Function1 listener;

    public CheckedChangeListener(Function1 listener) {
        this.listener = listener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        listener.invoke(Boolean.valueOf(isChecked));
    }
}
