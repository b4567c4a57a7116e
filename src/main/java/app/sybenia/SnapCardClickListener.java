/*
 * Makes the clicked card the only selected one. Each item's flag is set to whether its index
 * equals the stored position, the optional listener gets the item at that position, and the
 * adapter redraws every item. With three items and position 1, the flags become false, true,
 * false.
 */
package app.sybenia;

import android.view.View;

import java.util.List;

public final class SnapCardClickListener implements View.OnClickListener {
    public final int position;
    public final SnapCardAdapter adapter;

    public SnapCardClickListener(SnapCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        List<OptionItem> items = adapter.items;
        int index = 0;
        for (OptionItem optionItem : items) {
            int nextIndex = index + 1;
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            optionItem.selected = index == this.position;
            index = nextIndex;
        }
        SnapCardAdapter.OnItemSelectedListener listener = adapter.listener;
        if (listener != null) {
            // The listener is optional. When it is null, the flags still change and
            // notifyDataSetChanged() still runs.
            listener.onItemSelected(items.get(this.position));
        }
        adapter.notifyDataSetChanged();
    }
}
