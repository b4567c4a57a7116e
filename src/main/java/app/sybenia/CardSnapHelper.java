package app.sybenia;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * Snap helper that uses findSnapView's half-visible rule for LinearLayoutManager and falls back to
 * h otherwise.
 */
public final class CardSnapHelper extends androidx.recyclerview.widget.q {
    public androidx.recyclerview.widget.t_2 verticalHelper;
    public androidx.recyclerview.widget.s_2 horizontalHelper;

    @Override
    public final void a(RecyclerView recyclerView) {
        super.a(recyclerView);
        // The listener's b callback reruns d on every call. The recycler view must have a layout
        // manager by then, or requireNonNull throws.
        recyclerView.h(new RecyclerView.q() {
            @Override
            public final void b(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.m_2 layoutManager = recyclerView.getLayoutManager();
                Objects.requireNonNull(layoutManager);
                CardSnapHelper.this.d(layoutManager);
            }
        });
    }

    @Override
    public final int[] b(RecyclerView.m_2 layoutManager, View targetView) {
        // distance[0] is filled only when o() is true and distance[1] only when p() is true; each
        // entry is the helper's e(view) minus k(), otherwise 0.
        int[] distance = new int[2];
        if (layoutManager.o()) {
            // Each axis helper is created on first use and kept for later calls.
            if (this.horizontalHelper == null) {
                this.horizontalHelper = new androidx.recyclerview.widget.s_2(layoutManager);
            }
            androidx.recyclerview.widget.s_2 horizontal = this.horizontalHelper;
            Objects.requireNonNull(horizontal);
            distance[0] = horizontal.e(targetView) - horizontal.k();
        } else {
            distance[0] = 0;
        }
        if (layoutManager.p()) {
            if (this.verticalHelper == null) {
                this.verticalHelper = new androidx.recyclerview.widget.t_2(layoutManager);
            }
            androidx.recyclerview.widget.t_2 vertical = this.verticalHelper;
            Objects.requireNonNull(vertical);
            distance[1] = vertical.e(targetView) - vertical.k();
        } else {
            distance[1] = 0;
        }
        return distance;
    }

    @Override
    public final View d(RecyclerView.m_2 layoutManager) {
        // For a LinearLayoutManager, o() chooses horizontalHelper; otherwise verticalHelper is
        // used, even if p() is false.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (layoutManager.o()) {
                if (this.horizontalHelper == null) {
                    this.horizontalHelper = new androidx.recyclerview.widget.s_2(layoutManager);
                }
                return findSnapView(linearLayoutManager, this.horizontalHelper);
            }
            if (this.verticalHelper == null) {
                this.verticalHelper = new androidx.recyclerview.widget.t_2(layoutManager);
            }
            return findSnapView(linearLayoutManager, this.verticalHelper);
        }
        if (layoutManager.p()) {
            // Fields d and e are rebuilt whenever their a no longer matches the layout manager
            // passed in.
            if (this.d == null || this.d.a != layoutManager) {
                this.d = new androidx.recyclerview.widget.t_2(layoutManager);
            }
            return h(layoutManager, this.d);
        }
        // When neither p() nor o() is true, there is no snap target.
        if (!layoutManager.o()) {
            return null;
        }
        if (this.e == null || this.e.a != layoutManager) {
            this.e = new androidx.recyclerview.widget.s_2(layoutManager);
        }
        return h(layoutManager, this.e);
    }

    // Snaps to the first visible card if at least half of it shows, otherwise to the next one;
    // no snap once the last card is completely visible.
    public final View findSnapView(RecyclerView.m_2 layoutManager, androidx.recyclerview.widget.u_2 helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisible = linearLayoutManager.V0();
            View lastView = linearLayoutManager.Y0(linearLayoutManager.H() - 1, -1, true, false);
            // A null lastView counts as position -1. For example, with L() = 5, the last item is
            // visible when O(lastView) is 4.
            boolean lastItemVisible = (lastView == null ? -1 : RecyclerView.m_2.O(lastView)) == layoutManager.L() - 1;
            if (firstVisible != -1 && !lastItemVisible) {
                View firstView = layoutManager.B(firstVisible);
                Objects.requireNonNull(helper);
                // With c = 300, b = 160 passes (160 ≥ 150) and returns the first view, while b =
                // 100 moves on. Integer division means c = 301 also needs b ≥ 150. b must be above
                // 0 as well.
                if (helper.b(firstView) >= helper.c(firstView) / 2 && helper.b(firstView) > 0) {
                    return firstView;
                }
                View lastViewAgain = linearLayoutManager.Y0(linearLayoutManager.H() - 1, -1, true, false);
                if ((lastViewAgain != null ? RecyclerView.m_2.O(lastViewAgain) : -1) != layoutManager.L() - 1) {
                    // The next card is chosen only while the last item still isn't fully visible.
                    return layoutManager.B(firstVisible + 1);
                }
            }
            // Null means no snap, which includes the case where V0() returned -1.
            return null;
        }
        if (layoutManager.p()) {
            if (this.d == null || this.d.a != layoutManager) {
                this.d = new androidx.recyclerview.widget.t_2(layoutManager);
            }
            return h(layoutManager, this.d);
        }
        if (!layoutManager.o()) {
            return null;
        }
        if (this.e == null || this.e.a != layoutManager) {
            this.e = new androidx.recyclerview.widget.s_2(layoutManager);
        }
        return h(layoutManager, this.e);
    }
}
