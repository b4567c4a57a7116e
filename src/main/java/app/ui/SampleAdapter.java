package app.ui;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.billing.ui.BannerBaseBinding;
import chat.BotImageHelper;
import kotlin.jvm.internal.Intrinsics;
import net.priletro.assistant.AssistantViewModel;
import net.priletro.assistant.ExamplesFragment;
import net.priletro.assistant.R;
import net.priletro.assistant.model.Bot;

/**
 * Binds SampleItem rows into item_example. The same examplesFragment is wired into every binding.
 */
public final class SampleAdapter extends RecyclerView.e_2 {
    /**
     * Kept by reference, not copied, so edits to the caller's list change what a and e see.
     */
    public final List<SampleItem> samples;

    public final ExamplesFragment examplesFragment;

    public SampleAdapter(ArrayList<SampleItem> samplesList,
                         AssistantViewModel mainViewModel,
                         ExamplesFragment examplesFragment) {
        Intrinsics.checkNotNullParameter(samplesList, "samplesList");
        Intrinsics.checkNotNullParameter(examplesFragment, "examplesFragment");

        this.samples = samplesList;
        this.examplesFragment = examplesFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public final int a() {
        return samples.size();
    }

    /**
     * position must index into samples. itemBinding.L() runs only after the item and
     * examplesFragment have been set on the binding.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public final void e(RecyclerView.a0_2 holder, final int position) {
        SampleViewHolder sampleViewHolder = (SampleViewHolder)holder;
        final SampleItem sampleItem = (SampleItem)samples.get(position);
        Intrinsics.checkNotNullParameter(sampleItem, "item");
        BannerBaseBinding itemBinding = sampleViewHolder.binding;
        itemBinding.setTitleItem(sampleItem);
        // LinkMovementMethod makes links in labelText respond to taps.
        itemBinding.labelText.setMovementMethod(LinkMovementMethod.getInstance());
        itemBinding.setItemPresenter(examplesFragment);
        itemBinding.U(examplesFragment);
        itemBinding.L();
        Bot bot = sampleItem.bot;
        // With a null bot, bannerImage is not touched, and a recycled holder is not cleared here.
        if (bot != null) {
                ImageView imageView = itemBinding.bannerImage;
                Intrinsics.checkNotNullExpressionValue(imageView, "itemBinding.botImage");
                Intrinsics.checkNotNull(examplesFragment);
                BotImageHelper.Companion.load(bot, imageView, net.priletro.assistant.R(), 64);
        }
    }

    /**
     * Inflates item_example. Each holder keeps its BannerBaseBinding for reuse in e.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public final RecyclerView.a0_2 f(RecyclerView viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        BannerBaseBinding binding = (BannerBaseBinding) androidx.databinding.d_2.b(inflater, R.layout.item_example, viewGroup);
        View view = net.priletro.assistant.R;
        Intrinsics.checkNotNullExpressionValue(view, "inventoryItemBinding.root");
        return new SampleViewHolder(view, binding);
    }

    /**
     * Carries the binding created in f for one row view.
     */
    public static final class SampleViewHolder extends RecyclerView.a0_2 {

        public final BannerBaseBinding binding;

        public SampleViewHolder(View view, BannerBaseBinding BannerBaseBinding) {
            super(view);
            this.binding = BannerBaseBinding;
        }
    }

}
