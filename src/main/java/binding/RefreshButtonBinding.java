/*
 * Binds a layout whose root is a FrameLayout holding the refresh button; bind finds the button by
 * id and keeps both views.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.viewbinding.ViewBinding;

import net.priletro.assistant.R;

/**
 * View binding of button_refresh, the round refresh button that the bot profile includes twice.
 */
public final class RefreshButtonBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageButton refreshButton;

    private RefreshButtonBinding(FrameLayout rootView, ImageButton refreshButton) {
        this.rootView = rootView;
        this.refreshButton = refreshButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static RefreshButtonBinding bind(View rootView) {
        // If no view has the id button_round_overlay, bind throws, naming that id's resource,
        // instead of returning a null button. A root that is not a FrameLayout fails at the cast.
        ImageButton refreshButton = rootView.findViewById(R.id.button_round_overlay);
        if (refreshButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.button_round_overlay));
        }
        return new RefreshButtonBinding((FrameLayout) rootView, refreshButton);
    }
}
