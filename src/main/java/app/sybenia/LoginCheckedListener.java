/*
 * Forwards each checked-state change of a compound button to the login fragment's
 * setEmailLoginVisible, passing the new checked state as the only argument.
 */
package app.sybenia;

import android.widget.CompoundButton;

import net.priletro.assistant.fragment.LoginFragment;

public final class LoginCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginFragment fragment;

    public LoginCheckedListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        fragment.setEmailLoginVisible(isChecked);
    }
}
