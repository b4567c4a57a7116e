// Stand-in for Mobile Ads' internal base ad view (not served) under the name the copied classes
// use: a view group with its controller.
package adview;

import android.content.Context;
import android.widget.FrameLayout;
import client.AdViewController;

public class AdContainerView extends FrameLayout {
    public final AdViewController controller = new AdViewController();

    public AdContainerView(Context context) {
        super(context);
    }
}
