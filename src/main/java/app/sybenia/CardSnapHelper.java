package app.sybenia;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * Snap helper that uses findSnapView's half-visible rule for LinearLayoutManager and falls back to
 * LinearSnapHelper's otherwise.
 */
public final class CardSnapHelper extends LinearSnapHelper {
    public OrientationHelper verticalHelper;
    public OrientationHelper horizontalHelper;

    @Override
    public final void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        // The listener's onScrolled reruns findSnapView on every call. The recycler view must have
        // a layout manager by then, or requireNonNull throws.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                Objects.requireNonNull(layoutManager);
                CardSnapHelper.this.findSnapView(layoutManager);
            }
        });
    }

    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // distance[0] is filled only when canScrollHorizontally() is true and distance[1] only when
        // canScrollVertically() is true; each entry is the helper's getDecoratedStart(view) minus
        // getStartAfterPadding(), otherwise 0.
        int[] distance = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            // Each axis helper is created on first use and kept for later calls.
            if (this.horizontalHelper == null) {
                this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            OrientationHelper horizontal = this.horizontalHelper;
            Objects.requireNonNull(horizontal);
            distance[0] = horizontal.getDecoratedStart(targetView) - horizontal.getStartAfterPadding();
        } else {
            distance[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            if (this.verticalHelper == null) {
                this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            }
            OrientationHelper vertical = this.verticalHelper;
            Objects.requireNonNull(vertical);
            distance[1] = vertical.getDecoratedStart(targetView) - vertical.getStartAfterPadding();
        } else {
            distance[1] = 0;
        }
        return distance;
    }

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // For a LinearLayoutManager, canScrollHorizontally() chooses horizontalHelper; otherwise
        // verticalHelper is used, even if canScrollVertically() is false.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (layoutManager.canScrollHorizontally()) {
                if (this.horizontalHelper == null) {
                    this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
                }
                return findSnapView(linearLayoutManager, this.horizontalHelper);
            }
            if (this.verticalHelper == null) {
                this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            }
            return findSnapView(linearLayoutManager, this.verticalHelper);
        }
        // Other layout managers get LinearSnapHelper's snap target.
        return super.findSnapView(layoutManager);
    }

    // Snaps to the first visible card if at least half of it shows, otherwise to the next one;
    // no snap once the last card is completely visible.
    public final View findSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
            int lastView = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            // No completely visible item counts as position -1. For example, with an item count
            // of 5, the last item is visible when lastView is 4.
            boolean lastItemVisible = lastView == layoutManager.getItemCount() - 1;
            if (firstVisible != -1 && !lastItemVisible) {
                View firstView = layoutManager.findViewByPosition(firstVisible);
                Objects.requireNonNull(helper);
                // With a measurement of 300, an end of 160 passes (160 ≥ 150) and returns the first
                // view, while 100 moves on. Integer division means 301 also needs an end ≥ 150. The
                // end must be above 0 as well.
                if (helper.getDecoratedEnd(firstView) >= helper.getDecoratedMeasurement(firstView) / 2 && helper.getDecoratedEnd(firstView) > 0) {
                    return firstView;
                }
                int lastViewAgain = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                if (lastViewAgain != layoutManager.getItemCount() - 1) {
                    // The next card is chosen only while the last item still isn't fully visible.
                    return layoutManager.findViewByPosition(firstVisible + 1);
                }
            }
            // Null means no snap, which includes the case where findFirstVisibleItemPosition()
            // returned -1.
            return null;
        }
        return super.findSnapView(layoutManager);
    }
}
