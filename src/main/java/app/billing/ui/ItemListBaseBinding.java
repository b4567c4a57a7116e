/*
 * Declares the abstract binding for a list screen with a close button binding and a RecyclerView,
 * and requires subclasses to implement onDataChanged.
 */
package app.billing.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import binding.CloseButtonBinding;

public abstract class ItemListBaseBinding extends ViewDataBinding {
    public final CloseButtonBinding closeButtonBinding;
    public final RecyclerView itemsList;

    public abstract void onDataChanged();

    public ItemListBaseBinding(Object bindingComponent, View root, CloseButtonBinding closeButtonBinding, RecyclerView itemsList) {
        // Passes 0 because this layout observes no fields.
        super(bindingComponent, root, 0);
        this.closeButtonBinding = closeButtonBinding;
        this.itemsList = itemsList;
    }
}
