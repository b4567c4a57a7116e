package app.billing.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the main screen's input field, overlay frame, coordinator layout and two recycler views
 * for a subclass that locates them. The constructor stores each argument unchanged.
 */
public abstract class MainBinding extends ViewDataBinding {

    public final EditText inputEdit;
    public final FrameLayout overlayFrame;
    public final CoordinatorLayout coordinatorLayout;
    public final RecyclerView sliderRole;
    public final RecyclerView sliderStyle;

    /**
     * Both lists share a type, so sliderRole and sliderStyle are told apart only by argument
     * order.
     */
    public MainBinding(
        Object bindings,
        View root,
        EditText inputEdit,
        FrameLayout overlayFrame,
        CoordinatorLayout coordinatorLayout,
        RecyclerView sliderRole,
        RecyclerView sliderStyle
) {
        // 0 tells the library that this binding observes no local fields.
        super(bindings, root, 0);
        this.inputEdit = inputEdit;
        this.overlayFrame = overlayFrame;
        this.coordinatorLayout = coordinatorLayout;
        this.sliderRole = sliderRole;
        this.sliderStyle = sliderStyle;
  }
}
