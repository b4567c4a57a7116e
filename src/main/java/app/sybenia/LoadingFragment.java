package app.sybenia;

import android.widget.ProgressBar;

public class LoadingFragment extends androidx.fragment.app.Fragment {
    public ProgressBar progressBar;

    @Override
    public void onStop() {
        super.onStop();
        hideProgress();
    }

    /**
     * Visibility 4 is View.INVISIBLE, so the bar keeps its layout space. Does nothing when
     * progressBar was never set.
     */
    public final void hideProgress() {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(4);
        }
    }
}
