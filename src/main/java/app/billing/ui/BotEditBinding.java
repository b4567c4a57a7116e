package app.billing.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import binding.RefreshButtonBinding;
import com.google.android.material.radiobutton.MaterialRadioButton;

import net.priletro.assistant.R;

/**
 * Binds the bot edit layout to a SettingsBinding with no layout variables. mapBindings fills 26
 * slots: slots 7 to 25 are found through sViewsWithIds, and slots 0 to 6 are found by tag. The two
 * included refresh-button layouts are wrapped in their own RefreshButtonBinding. The constructor
 * hands the views to the base class, registers itself on the root and calls invalidateAll. That
 * call sets flag 0x2, and the pass it schedules writes the four word-count labels.
 */
public final class BotEditBinding extends SettingsBinding {

    /**
     * Maps layout ids to array slots. Each number must match a cast in the private constructor;
     * for example, R.id.botFlag goes to slot 16, which is the first TextView argument.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.button_refresh_image, 7);
        sViewsWithIds.put(R.id.button_refresh_name, 8);
        sViewsWithIds.put(R.id.nested_content, 9);
        sViewsWithIds.put(R.id.btnDismissCancel, 10);
        sViewsWithIds.put(R.id.txtReadOnly, 11);
        sViewsWithIds.put(R.id.btn_save, 12);
        sViewsWithIds.put(R.id.lyt_view_profile, 13);
        sViewsWithIds.put(R.id.botProfileImage, 14);
        sViewsWithIds.put(R.id.bot_title, 15);
        sViewsWithIds.put(R.id.botFlag, 16);
        sViewsWithIds.put(R.id.botRole, 17);
        sViewsWithIds.put(R.id.botStyle, 18);
        sViewsWithIds.put(R.id.rbGroupGender, 19);
        sViewsWithIds.put(R.id.rbFemale, 20);
        sViewsWithIds.put(R.id.rbMale, 21);
        sViewsWithIds.put(R.id.seekbar_temperature, 22);
        sViewsWithIds.put(R.id.seekbar_history_memory, 23);
        sViewsWithIds.put(R.id.seekbar_max_reply_length, 24);
        sViewsWithIds.put(R.id.voiceSpeed, 25);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll call replaces it with 0x2, the
     * only bit executeBindings reads.
     */
    public long pendingFlags = -1L;
    // views
    public final TextView mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView4;

    public BotEditBinding(DataBindingComponent bindingComponent, View root) {
        // 26 is the array length, so slots 0 through 25 can be filled.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }

    private BotEditBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Argument order is the only link between slot and base class field. Slots 7 and 8 are
        // included layouts, each wrapped in a RefreshButtonBinding. When a slot is null, the
        // matching base field is null.
        super(bindingComponent, root, (TextView) views[16], (ImageView) views[14], (TextView) views[17],
                (TextView) views[18], (TextView) views[15], (AppCompatButton) views[10], (AppCompatButton) views[12],
                views[7] != null ? RefreshButtonBinding.bind((View) views[7]) : null,
                views[8] != null ? RefreshButtonBinding.bind((View) views[8]) : null,
                (RelativeLayout) views[1],
                (MaterialRadioButton) views[20], (RadioGroup) views[19], (MaterialRadioButton) views[21],
                (AppCompatSeekBar) views[23], (AppCompatSeekBar) views[24], (AppCompatSeekBar) views[22],
                (TextView) views[11], (Spinner) views[25]);
        this.optionsLayout.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        ((LinearLayout) views[2]).setTag(null);
        // The four labels take slots 3 to 6, so each field's number is two lower than its slot.
        this.mboundView1 = (TextView) views[3];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) views[4];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) views[5];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) views[6];
        this.mboundView4.setTag(null);
        // Registered on the root before invalidateAll queues the first pass.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Takes the flags and zeroes them in one locked step. A request made during the pass
        // therefore survives for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        // Only invalidateAll sets 0x2, so after the first pass these labels are rewritten only by
        // another invalidateAll.
        if (((dirtyFlags & 0x2L) != 0)) {
            // Formats num_words with 0, 2000, 5 and 1000, one value per label.
            TextViewBindingAdapter.setText(this.mboundView1, this.mboundView1.getResources().getString(R.string.num_words, 0));
            TextViewBindingAdapter.setText(this.mboundView2, this.mboundView2.getResources().getString(R.string.num_words, 2000));
            TextViewBindingAdapter.setText(this.mboundView3, this.mboundView3.getResources().getString(R.string.num_words, 5));
            TextViewBindingAdapter.setText(this.mboundView4, this.mboundView4.getResources().getString(R.string.num_words, 1000));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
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
            // Replaces, rather than ORs, the flag value, which also clears the initial -1.
            pendingFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so every change report is declined.
        return false;
    }
}
