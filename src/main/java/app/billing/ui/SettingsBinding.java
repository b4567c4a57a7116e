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

/**
 * Settings screen binding with no bound variables; it only holds views.
 */
public abstract class SettingsBinding extends ViewDataBinding {

    public final TextView titleView;
    public final ImageView iconView;
    public final TextView valueView;
    public final TextView labelView;
    public final TextView summaryView;
    public final AppCompatButton positiveButton;
    public final AppCompatButton negativeButton;
    public final RefreshButtonBinding adViewTop;
    public final RefreshButtonBinding adViewBottom;
    public final RelativeLayout optionsLayout;
    public final MaterialRadioButton firstRadio;
    public final RadioGroup radioGroup;
    public final MaterialRadioButton secondRadio;
    public final AppCompatSeekBar redSeekBar;
    public final AppCompatSeekBar greenSeekBar;
    public final AppCompatSeekBar blueSeekBar;
    public final TextView footerView;
    public final Spinner spinner;

    /**
     * Arguments are assigned by position, so callers must keep this order. The two ad2 views map
     * to top then bottom, the MaterialRadioButton arguments to the first then the second radio,
     * and the three seek bars to red, green, then blue. There are eighteen views in all.
     */
    public SettingsBinding(Object obj, View view, TextView textView, ImageView imageView, TextView
            textView2, TextView textView3, TextView textView4, AppCompatButton appCompatButton, AppCompatButton
            appCompatButton2, RefreshButtonBinding lastBannerView, RefreshButtonBinding lastBannerView3, RelativeLayout relativeLayout, MaterialRadioButton smallBannerView, RadioGroup
                                      radioGroup, MaterialRadioButton smallBannerView3, AppCompatSeekBar appCompatSeekBar, AppCompatSeekBar appCompatSeekBar2, AppCompatSeekBar appCompatSeekBar3, TextView textView5, Spinner spinner) {
        super(obj, view, 0);
        this.titleView = (TextView) textView;
        this.iconView = (ImageView) imageView;
        this.valueView = (TextView) textView2;
        this.labelView = (TextView) textView3;
        this.summaryView = (TextView) textView4;
        this.positiveButton = (AppCompatButton) appCompatButton;
        this.negativeButton = (AppCompatButton) appCompatButton2;
        this.adViewTop = (RefreshButtonBinding) lastBannerView;
        this.adViewBottom = (RefreshButtonBinding) lastBannerView3;
        this.optionsLayout = (RelativeLayout) relativeLayout;
        this.firstRadio = (MaterialRadioButton) smallBannerView;
        this.radioGroup = (RadioGroup) radioGroup;
        this.secondRadio = (MaterialRadioButton) smallBannerView3;
        this.redSeekBar = (AppCompatSeekBar) appCompatSeekBar;
        this.greenSeekBar = (AppCompatSeekBar) appCompatSeekBar2;
        this.blueSeekBar = (AppCompatSeekBar) appCompatSeekBar3;
        this.footerView = (TextView) textView5;
        this.spinner = (Spinner) spinner;
    }

    /** The layout names BotProfileFragment uses for the avatar and the voice speed spinner. */
    public ImageView getBotProfileImage() {
        return iconView;
    }

    public Spinner getVoiceSpeed() {
        return spinner;
    }
}
