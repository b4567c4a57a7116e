package app.billing.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import binding.CloseButtonBinding;

/**
 * Base binding that holds the included {@link CloseButtonBinding} and a RecyclerView, used by SamplesBinding.
 */
public abstract class ListContainerBinding extends ViewDataBinding {

  /**
   * Null when the included close button is absent.
   */
  public final CloseButtonBinding actionView;
  public final RecyclerView recyclerView;

  public ListContainerBinding(
      Object bindings, 
      View root,  
      CloseButtonBinding actionView, 
      RecyclerView recyclerView) {
    super(bindings, root, 0);
    this.actionView = actionView;
    this.recyclerView = recyclerView;
  }

  /**
   * Called to reload the list; each subclass defines what that involves.
   */
  public abstract void refreshList();
}
