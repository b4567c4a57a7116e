/*
 * Abstract data binding for a bot settings screen: header texts and a profile image, dismiss and
 * save buttons, two refresh controls, a gender radio group with two radio buttons, three seek
 * bars, a read-only text and a voice speed spinner. It declares no bound variables or setters; the
 * constructor only stores each view in a final field, in parameter order, and callers reach the
 * views directly through these fields.
 */
package app.billing.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

import binding.RefreshButtonBinding;
import com.google.android.material.radiobutton.MaterialRadioButton;

public abstract class SettingsBinding extends ViewDataBinding {

    public final TextView botFlag;
    public final ImageView botProfileImage;
    public final TextView botRole;
    public final TextView botStyle;
    public final TextView botTitle;
    public final AppCompatButton btnDismissCancel;
    public final AppCompatButton btnSave;
    /**
     * Both refresh controls are nested bindings of an included layout rather than plain views, so
     * their own views are reached through these bindings.
     */
    public final RefreshButtonBinding buttonRefreshImage;
    public final RefreshButtonBinding buttonRefreshName;
    public final RelativeLayout optionsLayout;
    public final MaterialRadioButton rbFemale;
    public final RadioGroup rbGroupGender;
    public final MaterialRadioButton rbMale;
    public final AppCompatSeekBar seekbarHistoryMemory;
    public final AppCompatSeekBar seekbarMaxReplyLength;
    public final AppCompatSeekBar seekbarTemperature;
    public final TextView txtReadOnly;
    /**
     * A Spinner, so the voice speed is chosen from the adapter's entries rather than typed.
     */
    public final Spinner voiceSpeed;

    /**
     * Arguments are assigned by position, so callers must keep this order. There are eighteen
     * views in all.
     */
    public SettingsBinding(Object obj, View view, TextView botFlag, ImageView botProfileImage, TextView
            botRole, TextView botStyle, TextView botTitle, AppCompatButton btnDismissCancel, AppCompatButton
            btnSave, RefreshButtonBinding buttonRefreshImage, RefreshButtonBinding buttonRefreshName, RelativeLayout optionsLayout, MaterialRadioButton rbFemale, RadioGroup
                                      rbGroupGender, MaterialRadioButton rbMale, AppCompatSeekBar seekbarHistoryMemory, AppCompatSeekBar seekbarMaxReplyLength, AppCompatSeekBar seekbarTemperature, TextView txtReadOnly, Spinner voiceSpeed) {
        // Zero observable local fields are registered with ViewDataBinding, so this binding
        // listens to no bound objects itself.
        super(obj, view, 0);
        this.botFlag = botFlag;
        this.botProfileImage = botProfileImage;
        this.botRole = botRole;
        this.botStyle = botStyle;
        this.botTitle = botTitle;
        this.btnDismissCancel = btnDismissCancel;
        this.btnSave = btnSave;
        this.buttonRefreshImage = buttonRefreshImage;
        this.buttonRefreshName = buttonRefreshName;
        this.optionsLayout = optionsLayout;
        this.rbFemale = rbFemale;
        this.rbGroupGender = rbGroupGender;
        this.rbMale = rbMale;
        this.seekbarHistoryMemory = seekbarHistoryMemory;
        this.seekbarMaxReplyLength = seekbarMaxReplyLength;
        this.seekbarTemperature = seekbarTemperature;
        this.txtReadOnly = txtReadOnly;
        this.voiceSpeed = voiceSpeed;
    }
}
