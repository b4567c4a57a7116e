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
    public final ImageButton closeButton;

    private RefreshButtonBinding(FrameLayout rootView, ImageButton closeButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static RefreshButtonBinding bind(View rootView) {
        ImageButton closeButton = rootView.findViewById(R.id.button_round_overlay);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.button_round_overlay));
        }
        return new RefreshButtonBinding((FrameLayout) rootView, closeButton);
    }
}
