/*
 * Base data binding for layouts with one title text view, which a subclass finds and passes to
 * this constructor.
 */
package app.billing.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTextBinding extends ViewDataBinding {
  public final AppCompatTextView titleView;

  public BaseTextBinding(Object c, View v, AppCompatTextView titleView) {
    super(c, v, 0);
    this.titleView = titleView;
  }
}
