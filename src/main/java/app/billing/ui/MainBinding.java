package app.billing.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the main layout. It holds view references that are set once in the constructor.
 */
public abstract class MainBinding extends ViewDataBinding {

    public final EditText inputEdit;
    public final FrameLayout overlayFrame;
    public final CoordinatorLayout coordinatorLayout;
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;

    /**
     * Both lists share a type, so primaryList and secondaryList are told apart only by argument
     * order.
     */
    public MainBinding(
        Object bindings,
        View root,
        EditText inputEdit,
        FrameLayout overlayFrame,
        CoordinatorLayout coordinatorLayout,
        RecyclerView primaryList,
        RecyclerView secondaryList
) {
        super(bindings, root, 0);
        this.inputEdit = inputEdit;
        this.overlayFrame = overlayFrame;
        this.coordinatorLayout = coordinatorLayout;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
  }

    /** The role slider (primaryList) and the style slider (secondaryList) under their layout names. */
    public RecyclerView getSliderRole() {
        return primaryList;
    }

    public RecyclerView getSliderStyle() {
        return secondaryList;
    }
}
