package app.billing.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import binding.CloseButtonBinding;

/**
 * Base binding that holds the included {@link CloseButtonBinding}, used by BotListBinding.
 */
public abstract class ActionButtonBinding extends ViewDataBinding {

  /**
   * Null when the layout has no included close button, so callers must check before use.
   */
  public final CloseButtonBinding actionView;

  public ActionButtonBinding(Object bindings, View root, CloseButtonBinding actionView) {
    super(bindings, root, 0);
    this.actionView = actionView;
  }
}
