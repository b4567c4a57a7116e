package adapters;

import android.widget.TextView;

/**
 * The text adapter under the name ContentBindingImpl uses; see binding.TextBindingAdapter.
 */
public final class TextBindingAdapter {
    private TextBindingAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        binding.TextBindingAdapter.setText(view, text);
    }
}
