/*
 * Binds a layout made of a frame and a title text view, with no variables or expressions, so a
 * rebind only clears its dirty flag. The constructor maps the views, registers itself on the root
 * view and marks itself dirty so a first pass runs.
 */
package app.billing.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.priletro.assistant.R;

public final class HeaderTitleBinding extends BaseTextBinding {
  /**
   * Maps the title view's id to array slot 1, so mapBindings finds it by id; slot 0 holds the root
   * frame.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public final FrameLayout headerFrame;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.header_title, 1);
  }

  public HeaderTitleBinding(DataBindingComponent c, View v) {
    this(c, v, ViewDataBinding.mapBindings(c, v, 2, null, sViewsWithIds));
  }

  private HeaderTitleBinding(DataBindingComponent c, View v, Object[] bindings) {
    super(c, v, (AppCompatTextView) bindings[1]);
    this.headerFrame = (android.widget.FrameLayout) bindings[0];
    // Removes the binding tag the layout put on the root frame, then registers this binding under
    // R.id.dataBinding so it can be found from the root view.
    this.headerFrame.setTag(null);
    v.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
