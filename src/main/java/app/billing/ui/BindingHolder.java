/*
 * Groups the views of one screen: a title text, an action button and the binding for the included
 * troubleshoot row. The fields are final and set once in the constructor, and getTroubleBinding
 * returns the same row binding as contentBinding.
 */
package app.billing.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public final class BindingHolder {
    public final ContentBinding contentBinding;
    public final AppCompatButton actionButton;
    public final TextView titleText;

    public BindingHolder(LinearLayout linearLayout, TextView titleText, AppCompatButton actionButton, ContentBinding contentBinding) {
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.contentBinding = contentBinding;
    }

    /** The included troubleshoot row under the name LoginSimpleDark uses. */
    public ContentBinding getTroubleBinding() {
        return contentBinding;
    }
}
