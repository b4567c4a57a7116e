/*
 * A ConstraintLayout helper that reads two boolean flags, onShow and onHide, from its XML
 * attributes and keeps a progress value. When a progress is set and the helper references ids, it
 * resolves each id to a view of the parent ConstraintLayout and exposes the resulting array
 * through mViews. Without referenced ids it instead walks the parent's children as a plain
 * ViewGroup.
 */
package motion;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.priletro.assistant.R;

public final class MotionHelper extends ConstraintHelper implements y.d_2.c_2 {
    public View[] mViews;
    // ConstraintHelper keeps its own view array private, so the helper holds one here.
    private View[] referencedViews;

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }

    protected MotionHelper() {
        super((Context) null);
    }

    @Override
    public final void init(AttributeSet attributeSet) {
        // ConstraintHelper reads its own attributes first, among them the referenced ids that fill
        // mIds and mCount, which setProgress relies on.
        super.init(attributeSet);
        // With no attribute set, both flags keep their default of false.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.MotionHelper);
            int indexCount = obtainStyledAttributes.getIndexCount();
            // Only attributes actually present in the XML are visited, so an absent flag keeps its
            // current field value.
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                // The indices are positions in the R.styleable.MotionHelper attribute array.
                if (index == R.styleable.MotionHelper_onShow) {
                    this.useOnShow = obtainStyledAttributes.getBoolean(index, this.useOnShow);
                } else if (index == R.styleable.MotionHelper_onHide) {
                    this.useOnHide = obtainStyledAttributes.getBoolean(index, this.useOnHide);
                }
            }
            // The TypedArray goes back to a shared pool, so this must follow the last read from
            // it.
            obtainStyledAttributes.recycle();
        }
    }

    public float progress;
    public boolean useOnShow;
    public boolean useOnHide;

    public void setProgress(float progress) {
        // The value is stored before any view lookup, so getProgress reflects it whichever branch
        // runs below.
        this.progress = progress;
        int count = this.mCount;
        if (count > 0) {
            // This cast requires the helper to sit directly inside a ConstraintLayout whenever it
            // references ids.
            ConstraintLayout constraintLayout = (ConstraintLayout) getParent();
            View[] views = this.referencedViews;
            // The array is rebuilt only when missing or when the id count changed, for example
            // growing from 2 to 3 ids; otherwise it is reused and each slot is overwritten.
            if (views == null || views.length != this.mCount) {
                this.referencedViews = new View[this.mCount];
            }
            // Resolve the referenced ids to views of the parent layout
            for (int index = 0; index < this.mCount; index++) {
                this.referencedViews[index] = constraintLayout.getViewById(this.mIds[index]);
            }
            // mViews points at the same array, not a copy, so the next call overwrites what
            // earlier readers of mViews hold.
            this.mViews = this.referencedViews;
            for (View view : this.mViews) {
            }
            return;
        }
        // In this branch the parent is only treated as a ViewGroup, so it need not be a
        // ConstraintLayout.
        ViewGroup viewGroup = (ViewGroup) getParent();
        int childCount = viewGroup.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = viewGroup.getChildAt(index);
            if (childAt instanceof MotionHelper) {
            }
        }
    }

    public float getProgress() {
        return this.progress;
    }
}
