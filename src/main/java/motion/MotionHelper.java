package motion;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.fj;

public final class MotionHelper extends ConstraintHelper implements y.d_2.c_2 {
    public View[] mViews;
    // ConstraintHelper keeps its own view array private, so the helper holds one here.
    private View[] x;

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
        super.init(attributeSet);
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, fj.G);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                // Index 1 and index 0 refer to positions in the fj.G attribute array.
                if (index == 1) {
                    this.flagOne = obtainStyledAttributes.getBoolean(index, this.flagOne);
                } else if (index == 0) {
                    this.flagZero = obtainStyledAttributes.getBoolean(index, this.flagZero);
                }
            }
            // The TypedArray must be recycled after reading and must not be touched afterwards.
            obtainStyledAttributes.recycle();
        }
    }

    public float progress;
    public boolean flagOne;
    public boolean flagZero;

    /**
     * Stores progress, then resolves the referenced ids into views. The parent must be a
     * ConstraintLayout or the cast throws.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        int count = this.mCount;
        if (count > 0) {
            ConstraintLayout constraintLayout = (ConstraintLayout) getParent();
            View[] views = this.x;
            // The array is reallocated only when the id count changes. Otherwise the existing one
            // is reused.
            if (views == null || views.length != this.mCount) {
                this.x = new View[this.mCount];
            }
            // Resolve the referenced ids to views of the parent layout
            for (int index = 0; index < this.mCount; index++) {
                this.x[index] = constraintLayout.getViewById(this.mIds[index]);
            }
            this.mViews = this.x;
            for (View view : this.mViews) {
            }
            return;
        }
        // With no referenced ids, the parent's children are scanned for other MotionHelper
        // instances.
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
