/*
 * Holds the views of the settings screen for subclasses that locate them, and stores each
 * constructor argument as is. Every getter returns one of these fields under the name the layout
 * and the save listener use. Two getters return the same EditText, and two fields share the
 * language spinner. Subclasses must pass views in parameter order, because views of the same type
 * are told apart only by position.
 */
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

    /**
     * Holds the same object as GUILanguage, because the constructor assigns the one argument to
     * both.
     */
    public final Spinner languageSpinner;
    public final AppCompatButton resetButton;
    public final AppCompatButton saveButton;
    public final EditText apiKeyEdit;
    public final EditText modelEdit;
    public final FlexboxLayout featuresLayout;
    public final FlexboxLayout presetsLayout;
    public final NestedScrollView contentScroll;
    public final AppCompatSeekBar historyMemorySeekBar;
    public final AppCompatSeekBar maxReplyLengthSeekBar;
    public final AppCompatSeekBar temperatureSeekBar;
    public final SwitchCompat mediaButtonsSwitch;
    public final SwitchCompat notificationSwitch;
    public final Spinner voiceSpeedSpinner;
    /** The language spinner under its layout name (the same view as languageSpinner). */
    public final Spinner GUILanguage;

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
      // 0 means the base observes no local fields.
      super(bindings, root, 0);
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
        // The media-buttons switch comes before the notification switch in the parameter list, so
        // callers must pass them in that order.
        this.mediaButtonsSwitch = mediaButtonsSwitch;
        this.notificationSwitch = notificationSwitch;
        this.voiceSpeedSpinner = voiceSpeedSpinner;
        // Both fields receive the languages argument, so a change to either spinner shows through
        // the other.
        this.GUILanguage = languages;
  }

    /* The layout names the settings screen and its save listener use for the views above. */
    public EditText getEditApiKey() {
        return apiKeyEdit;
    }

    public EditText getEditApiModel() {
        return modelEdit;
    }

    /**
     * Returns the same view as getEditApiModel.
     */
    public EditText getEtApiModel() {
        return modelEdit;
    }

    /**
     * The primary button is the reset button, not the save button.
     */
    public AppCompatButton getButtonPrimary() {
        return resetButton;
    }

    /**
     * The secondary button is the save button.
     */
    public AppCompatButton getButtonSecondary() {
        return saveButton;
    }

    public FlexboxLayout getFlexboxFeatures() {
        return featuresLayout;
    }

    public FlexboxLayout getFlexboxPresets() {
        return presetsLayout;
    }

    public NestedScrollView getNestedContent() {
        return contentScroll;
    }

    public AppCompatSeekBar getHistoryMemory() {
        return historyMemorySeekBar;
    }

    public AppCompatSeekBar getMaxReplyLength() {
        return maxReplyLengthSeekBar;
    }

    /**
     * Returns the temperature seek bar under the model-temperature name.
     */
    public AppCompatSeekBar getModelTemperature() {
        return temperatureSeekBar;
    }

    /**
     * Returns the notification switch, not the media-buttons switch that precedes it in the
     * constructor.
     */
    public SwitchCompat getSwitchNotificationPanel() {
        return notificationSwitch;
    }

    public SwitchCompat getSwitchMediaButtons() {
        return mediaButtonsSwitch;
    }

    public Spinner getVoiceSpeed() {
        return voiceSpeedSpinner;
    }
}
