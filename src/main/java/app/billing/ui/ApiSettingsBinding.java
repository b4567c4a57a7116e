/*
 * Binds the API settings layout to a SettingsBaseBinding with no layout variables. mapBindings
 * walks the root view and fills a 23-slot array: slots 8 to 22 are found through the layout ids in
 * sViewsWithIds, and the lower slots are found by their tags. The constructor hands the typed
 * views to the base class, clears their tags, registers itself on the root and calls
 * invalidateAll. invalidateAll sets flag 0x2 and schedules executeBindings. That pass sets the
 * model hint, the two button listeners and four word-count labels.
 */
package app.billing.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.google.android.flexbox.FlexboxLayout;

import callback.ClickListener;
import net.priletro.assistant.R;

public final class ApiSettingsBinding extends SettingsBaseBinding implements ClickListener.ClickHandler {

    /**
     * Maps each layout id to its slot in the views array that mapBindings fills. Each slot number
     * must match a cast in the private constructor; for example, R.id.btn_reset goes to slot 9,
     * which becomes the base class reset button.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.nested_content, 8);
        sViewsWithIds.put(R.id.btn_reset, 9);
        sViewsWithIds.put(R.id.btn_save, 10);
        sViewsWithIds.put(R.id.flexbox_presets, 11);
        sViewsWithIds.put(R.id.seekbar_temperature, 12);
        sViewsWithIds.put(R.id.flexbox_features, 13);
        sViewsWithIds.put(R.id.seekbar_history_memory, 14);
        sViewsWithIds.put(R.id.seekbar_max_reply_length, 15);
        sViewsWithIds.put(R.id.voiceSpeed, 16);
        sViewsWithIds.put(R.id.tv_api_key, 17);
        sViewsWithIds.put(R.id.et_api_key, 18);
        sViewsWithIds.put(R.id.tv_api_model, 19);
        sViewsWithIds.put(R.id.GUILanguage, 20);
        sViewsWithIds.put(R.id.switch_notification_panel, 21);
        sViewsWithIds.put(R.id.switchMediaButtons, 22);
    }
    /**
     * All bits are set until the constructor's invalidateAll call overwrites the value with 0x2.
     */
    public long pendingFlags = -1L;
    // views
    public final AppCompatButton resetButton2;
    public final AppCompatButton saveButton2;
    public final TextView mboundView3;
    public final TextView wordCountMax;
    public final TextView wordCountFive;
    public final TextView wordCountThousand;
    // listeners
    public final ClickListener mCallback1;
    public final ClickListener mCallback2;

    public ApiSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 23 is the array length, so slots 0 through 22 can be filled.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    private ApiSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The base constructor matches views by position only. Slot 20 (GUILanguage) becomes the
        // language spinner, slot 7 becomes modelEdit, and slot 22 comes before slot 21 because the
        // media-buttons switch is the earlier parameter.
        super(bindingComponent,root, ((Spinner) views[20]),
            ((AppCompatButton) views[9]),
            ((AppCompatButton) views[10]),
            ((EditText) views[18]),
            ((EditText) views[7]),
            ((FlexboxLayout) views[13]),
            ((FlexboxLayout) views[11]),
            ((NestedScrollView) views[8]),
            ((AppCompatSeekBar) views[14]),
            ((AppCompatSeekBar) views[15]),
            ((AppCompatSeekBar) views[12]),
            ((SwitchCompat) views[22]),
            ((SwitchCompat) views[21]),
            ((Spinner) views[16]));
        // Clears the tag that mapBindings used to locate this view, now that the view is held in a
        // field.
        this.modelEdit.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        this.resetButton2 = (AppCompatButton) views[1];
        this.resetButton2.setTag(null);
        this.saveButton2 = (AppCompatButton) views[2];
        this.saveButton2.setTag(null);
        this.mboundView3 = (TextView) views[3];
        this.mboundView3.setTag(null);
        this.wordCountMax = (TextView) views[4];
        this.wordCountMax.setTag(null);
        this.wordCountFive = (TextView) views[5];
        this.wordCountFive.setTag(null);
        this.wordCountThousand = (TextView) views[6];
        this.wordCountThousand.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so the library can look the
        // binding up from the root view.
        root.setTag(R.id.dataBinding, this);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback2 = new ClickListener(this, 2);
        // Must run after the listeners are created, because the pass it schedules attaches
        // mCallback1 and mCallback2.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Reads and clears the flags under the lock. A flag set by another thread during this pass
        // is then kept for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        // Every text here is constant, so the hint, listeners and labels are set only on the
        // initial pass flagged by invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            // The hint joins the localized "optional" string with fixed example text.
            modelEdit.setHint("(" + modelEdit.getResources().getString(R.string.optional) + ") e.g. gpt-3.5-turbo");
            this.resetButton2.setOnClickListener(mCallback1);
            this.saveButton2.setOnClickListener(mCallback2);
            // Formats num_words with 0, 2000, 5 and 1000 for the four labels.
            TextViewBindingAdapter.setText(this.mboundView3, this.mboundView3.getResources().getString(R.string.num_words, 0));
            TextViewBindingAdapter.setText(this.wordCountMax, this.wordCountMax.getResources().getString(R.string.num_words, 2000));
            TextViewBindingAdapter.setText(this.wordCountFive, this.wordCountFive.getResources().getString(R.string.num_words, 5));
            TextViewBindingAdapter.setText(this.wordCountThousand, this.wordCountThousand.getResources().getString(R.string.num_words, 1000));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until executeBindings clears the flags.
            return this.pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR, so it also replaces the initial -1.
            pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change report is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void onClick(int sourceId) {
    }
}
