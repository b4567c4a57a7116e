package app.billing.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Base binding for the settings layout.
 */
public abstract class SettingsBaseBinding extends ViewDataBinding {

    public final Spinner languageSpinner;
    public final AppCompatButton resetButton;
    public final AppCompatButton saveButton;
    public final EditText apiKeyEdit;
    public final EditText modelEdit;
    public final FlexboxLayout featuresLayout;
    public final FlexboxLayout presetsLayout;
    public final NestedScrollView contentScroll;
    /**
     * The order here is history memory, max reply length, then temperature, which differs from the
     * layout's slot order of 12, 14 and 15.
     */
    public final AppCompatSeekBar historyMemorySeekBar;
    public final AppCompatSeekBar maxReplyLengthSeekBar;
    public final AppCompatSeekBar temperatureSeekBar;
    /**
     * Media buttons come before notification here, while ApiSettingsBinding reads them from slots
     * 22 and 21.
     */
    public final SwitchCompat mediaButtonsSwitch;
    public final SwitchCompat notificationSwitch;
    public final Spinner voiceSpeedSpinner;

    /**
     * Base Binding view to be extended
     */
    public SettingsBaseBinding(
        Object bindings,
        View root,
        Spinner languages, 
        AppCompatButton reset, 
        AppCompatButton save,
        EditText apiKey,
        EditText model,
        FlexboxLayout features,
        FlexboxLayout presets,
        NestedScrollView contentScrollView,
        AppCompatSeekBar historyMemory,
        AppCompatSeekBar maxReplyLength,
        AppCompatSeekBar temperatureSeekBar,
        SwitchCompat mediaButtonsSwitch,
        SwitchCompat notificationSwitch,
        Spinner voiceSpeedSpinner
    ) {
      // Several parameters share a type: two buttons, two edits, two flexbox layouts, three seek
      // bars, two switches and two spinners. A swapped argument still compiles, so the order must
      // match the subclass call exactly.
      super(0,root, bindings);
        this.languageSpinner = languages;
        this.resetButton = reset;
        this.saveButton = save;
        this.apiKeyEdit = apiKey;
        this.modelEdit = model;
        this.featuresLayout = features;
        this.presetsLayout = presets;
        this.contentScroll = contentScrollView;
        this.historyMemorySeekBar = historyMemory;
        this.maxReplyLengthSeekBar = maxReplyLength;
        this.temperatureSeekBar = temperatureSeekBar;
        this.mediaButtonsSwitch = mediaButtonsSwitch;
        this.notificationSwitch = notificationSwitch;
        this.voiceSpeedSpinner = voiceSpeedSpinner;
  }
}
