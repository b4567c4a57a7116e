package app.billing.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.monetization.SubscriptionViewModel;
import binding.CloseButtonBinding;

/**
 * Base binding that holds the included {@link CloseButtonBinding}, a RecyclerView and the view model,
 * used by SamplesPanelBinding.
 */
public abstract class SamplesListBinding extends ViewDataBinding {

    /**
     * Assign this through setViewModel; writing the field directly flags nothing for the next
     * pass.
     */
    public SubscriptionViewModel viewModel;
    public final CloseButtonBinding actionView;
    public final RecyclerView recyclerView;

    public SamplesListBinding(Object bindings, View root, CloseButtonBinding actionView, RecyclerView recyclerView) {
        // The 1 pairs with local field 0, the single field SamplesPanelBinding watches.
        super(bindings, root, 1);
        this.actionView = actionView;
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(SubscriptionViewModel viewModel);
}
