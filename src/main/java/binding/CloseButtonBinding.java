/*
 * Binds a layout whose root view is itself the close button, so bind casts the same view into both
 * rootView and closeButton.
 */
package binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of button_close, the close button that list screens include.
 */
public final class CloseButtonBinding implements ViewBinding {
    private final ImageButton rootView;
    public final ImageButton closeButton;

    private CloseButtonBinding(ImageButton rootView, ImageButton closeButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
    }

    @Override
    public ImageButton getRoot() {
        return rootView;
    }

    /**
     * A null view throws at once; a root that is not an ImageButton fails with a
     * ClassCastException.
     */
    public static CloseButtonBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new CloseButtonBinding((ImageButton) rootView, (ImageButton) rootView);
    }
}
