/*
 * Declares the abstract binding for a banner card. It holds the image, action button and label
 * views, plus the sample item and the ExamplesFragment that the concrete binding reads. The
 * setters for the item and the presenter are left to the subclass.
 */
package app.billing.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.ui.SampleItem;
import net.priletro.assistant.ExamplesFragment;

public abstract class BannerBaseBinding extends ViewDataBinding {
    public SampleItem titleItem;
    public ExamplesFragment itemPresenter;
    public final ImageView bannerImage;
    public final ImageButton actionButton;
    public final AppCompatTextView labelText;

    public abstract void setTitleItem(SampleItem titleItem);

    public abstract void setItemPresenter(ExamplesFragment itemPresenter);

    public BannerBaseBinding(Object bindingComponent, View root, ImageView bannerImage, ImageButton actionButton, AppCompatTextView labelText) {
        // Passes 0 local field ids, so this banner observes no fields.
        super(bindingComponent, root, 0);
        this.bannerImage = bannerImage;
        this.actionButton = actionButton;
        this.labelText = labelText;
    }
}
