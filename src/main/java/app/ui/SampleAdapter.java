/*
 * RecyclerView adapter with one row per SampleItem. onCreateViewHolder inflates item_example
 * through data binding and stores the binding in a SampleViewHolder. onBindViewHolder reuses that
 * binding for whichever position it gets. It binds the item, sets ExamplesFragment as presenter
 * and lifecycle owner, and, when the item has a bot, loads that bot's avatar into the banner
 * image.
 */
package app.ui;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.billing.ui.BannerBaseBinding;
import chat.AvatarLoader;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Intrinsics;
import net.priletro.assistant.AssistantViewModel;
import net.priletro.assistant.ExamplesFragment;
import net.priletro.assistant.R;
import net.priletro.assistant.model.Bot;

public final class SampleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, not copied, so edits to the caller's list change what getItemCount and
     * onBindViewHolder see.
     */
    public final List<SampleItem> samples;

    /**
     * Used as the binding's presenter and lifecycle owner and as the context for avatar loading,
     * so it must be attached to a context whenever rows with a bot are bound.
     */
    public final ExamplesFragment examplesFragment;

    public SampleAdapter(ArrayList<SampleItem> samplesList,
                         AssistantViewModel mainViewModel,
                         ExamplesFragment examplesFragment) {
        Intrinsics.checkNotNullParameter(samplesList, "samplesList");
        Intrinsics.checkNotNullParameter(examplesFragment, "examplesFragment");

        this.samples = samplesList;
        this.examplesFragment = examplesFragment;
    }

    @Override
    public final int getItemCount() {
        return samples.size();
    }

    /**
     * position must index into samples. executePendingBindings runs only after the item and
     * examplesFragment have been set on the binding.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // getItemViewType is not overridden, so there is one view type and every holder comes from
        // onCreateViewHolder as a SampleViewHolder.
        SampleViewHolder sampleViewHolder = (SampleViewHolder)holder;
        final SampleItem sampleItem = samples.get(position);
        Intrinsics.checkNotNullParameter(sampleItem, "item");
        BannerBaseBinding itemBinding = sampleViewHolder.binding;
        itemBinding.setTitleItem(sampleItem);
        // LinkMovementMethod makes link spans in the label text respond to taps.
        itemBinding.labelText.setMovementMethod(LinkMovementMethod.getInstance());
        itemBinding.setItemPresenter(examplesFragment);
        itemBinding.setLifecycleOwner(examplesFragment);
        itemBinding.executePendingBindings();
        Bot bot = sampleItem.bot;
        // Rows whose item has no bot skip the avatar load entirely.
        if (bot != null) {
                ImageView imageView = itemBinding.bannerImage;
                Intrinsics.checkNotNullExpressionValue(imageView, "itemBinding.botImage");
                Intrinsics.checkNotNull(examplesFragment);
                // requireContext throws IllegalStateException if examplesFragment is not attached
                // when the row is bound.
                AvatarLoader.load(bot, imageView, examplesFragment.requireContext(), 64);
        }
    }

    /**
     * Inflates item_example. Each holder keeps its BannerBaseBinding for reuse in onBindViewHolder.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        BannerBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_example, viewGroup, false);
        View view = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "inventoryItemBinding.root");
        return new SampleViewHolder(view, binding);
    }

    /**
     * Carries the binding created in onCreateViewHolder for one row view.
     */
    public static final class SampleViewHolder extends RecyclerView.ViewHolder {

        public final BannerBaseBinding binding;

        public SampleViewHolder(View view, BannerBaseBinding binding) {
            super(view);
            this.binding = binding;
        }
    }

}
