package app.sybenia;

import android.view.View;
import android.widget.ProgressBar;

public class LoadingFragment extends androidx.fragment.app.Fragment {
    public ProgressBar progressBar;

    @Override
    public void onStop() {
        super.onStop();
        hideProgress();
    }

    /**
     * INVISIBLE, not GONE, so the bar keeps its layout space. Does nothing when progressBar was
     * never set.
     */
    public final void hideProgress() {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
