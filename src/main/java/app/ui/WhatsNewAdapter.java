/*
 * RecyclerView adapter for WhatsNewItem rows, each inflated from item_whatsnew with data binding.
 * onBindViewHolder binds the item and WhatsNewFragment, then uses the item's enabled flag to
 * enable the close button, choose its tint and make the title clickable. The list is kept by
 * reference, so changes the caller makes to it show up once the adapter is notified.
 */
package app.ui;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBindingUtil;
import app.billing.ui.DialogBinding;
import kotlin.jvm.internal.Intrinsics;
import net.priletro.assistant.MainViewModel;
import net.priletro.assistant.R;
import net.priletro.assistant.WhatsNewFragment;

public final class WhatsNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<WhatsNewItem> items;
    /**
     * Bound into every row as both its state and its lifecycle owner.
     */
    public final WhatsNewFragment fragment;


    public WhatsNewAdapter(ArrayList<WhatsNewItem> list, MainViewModel mainViewModel, WhatsNewFragment whatsNewFragment) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(whatsNewFragment, "fragment");
        this.items = list;
        this.fragment = whatsNewFragment;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType is not overridden, so every holder here is a WhatsNewViewHolder made by
        // onCreateViewHolder.
        WhatsNewViewHolder viewHolder = (WhatsNewViewHolder)holder;
        WhatsNewItem item = items.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        DialogBinding binding = viewHolder.binding;
        binding.setViewModel(item);
        // Makes link spans in the title tappable; whether the title takes clicks at all is set
        // from enabled further down.
        binding.titleView.setMovementMethod(LinkMovementMethod.getInstance());
        binding.setState(fragment);
        binding.setLifecycleOwner(fragment);
        // Flushed here so the binding updates run before the manual enabled, tint and clickable
        // changes that follow.
        binding.executePendingBindings();
        View closeButton = binding.closeButton;
        // Example: enabled true gives an enabled button tinted colorAccent; enabled false gives a
        // disabled button tinted colorPrimary.
        closeButton.setEnabled(item.enabled);
        closeButton.setBackgroundTintList(
                closeButton.getContext().getColorStateList(
                        item.enabled ? R.color.colorAccent : R.color.colorPrimary
                )
        );
        AppCompatTextView titleView = binding.titleView;
        // With enabled false the title stops taking clicks, while its movement method stays set.
        titleView.setClickable(item.enabled);
    }

    /**
     * Inflates item_whatsnew for each holder. The holder keeps the binding so onBindViewHolder can
     * reach the views directly.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToParent is false because RecyclerView attaches the row view itself.
        DialogBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_whatsnew, viewGroup, false);
        View view = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return new WhatsNewViewHolder(view, binding);
    }

    /**
     * Holds the data binding created in onCreateViewHolder, one per row view.
     */
    public static final class WhatsNewViewHolder extends RecyclerView.ViewHolder {
        public final DialogBinding binding;

        public WhatsNewViewHolder(View view,
                                   DialogBinding dialogBinding) {
            super(view);
            this.binding = dialogBinding;
        }
    }


}
