/*
 * When a preset button is tapped, toggles that chip within the settings fragment's preset flexbox,
 * then loads the features for the preset named by the stored button's tag. The binding must be
 * initialised, which ties the click to the fragment's live view.
 */
package app.ui;

import android.view.View;
import android.widget.Button;

import com.google.android.flexbox.FlexboxLayout;

import app.billing.ui.SettingsBaseBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import net.priletro.assistant.SettingsFragment;

public final class PresetClickListener implements View.OnClickListener {

    public final SettingsFragment fragment;
    public final Button button;

    public PresetClickListener(SettingsFragment settingsFragment, Button button) {
        this.fragment = settingsFragment;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment settingsFragment = fragment;
        SettingsBaseBinding binding = settingsFragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        FlexboxLayout flexboxLayout = binding.presetsLayout;
        Intrinsics.checkNotNullExpressionValue(flexboxLayout, "binding.flexboxPresets");
        Sequence<View> sequence = androidx.core.view.ViewGroupKt.getChildren(flexboxLayout);
        SettingsFragment.ChipFactory.toggleChip(settingsFragment.requireContext(), view, sequence, true);
        // getTag must be non-null or toString throws; its string form is the key passed to
        // loadFeatures.
        settingsFragment.loadFeatures(button.getTag().toString());
    }
}
