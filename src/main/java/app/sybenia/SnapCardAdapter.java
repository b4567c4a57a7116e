/*
 * Shows a list of OptionItem as cards, each holding a chip button built from the item's title and
 * selected flag. Binding swaps the holder's button for a new chip and gives it a
 * SnapCardClickListener for that position. The listener updates the selected flags, calls the
 * optional OnItemSelectedListener and refreshes the whole list. The adapter keeps the list it was
 * given, so flags changed by the listener are what the next bind reads.
 */
package app.sybenia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.priletro.assistant.R;
import net.priletro.assistant.SettingsFragment;

public final class SnapCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<OptionItem> items;
    /**
     * Assigned from outside and may stay null, in which case clicks only change the selection.
     */
    public OnItemSelectedListener listener;
    public final int layoutRes;

    public interface OnItemSelectedListener {
        void onItemSelected(OptionItem item);
    }

    public SnapCardAdapter(Context context, ArrayList<OptionItem> items) {
        this.context = context;
        this.items = items;
        this.layoutRes = R.layout.item_snap_card;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptionItem option = items.get(position);
        if (holder instanceof SnapCardViewHolder) {
            // requireNonNull throws for an item whose title is null.
            Button chip = SettingsFragment.ChipFactory.createChip(Objects.requireNonNull(option.title), option.selected, false, null, context);

            SnapCardViewHolder cardHolder = (SnapCardViewHolder) holder;
            // Removing the current button before adding the new chip keeps one button per card
            // when a holder is bound again.
            cardHolder.parentLayout.removeView(cardHolder.button);
            cardHolder.button = chip;
            cardHolder.parentLayout.addView(cardHolder.button);
            cardHolder.button.setText(chip.getText());
            // The listener keeps the position from bind time.
            chip.setOnClickListener(new SnapCardClickListener(this, position));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new SnapCardViewHolder(view);
    }

    /**
     * Holds the card's button, which each bind replaces, and the layout that contains it; the
     * inflated layout must contain btn_name and lyt_parent.
     */
    public final class SnapCardViewHolder extends RecyclerView.ViewHolder {
        public Button button;
        public final LinearLayout parentLayout;

        public SnapCardViewHolder(View v) {
            super(v);
            button = v.findViewById(R.id.btn_name);
            parentLayout = v.findViewById(R.id.lyt_parent);
        }
    }
}
