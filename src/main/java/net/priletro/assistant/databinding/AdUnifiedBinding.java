/*
 * Wraps the inflated ad_unified layout, whose root is a FrameLayout, behind the ViewBinding
 * interface. Both inflate forms end in bind, which casts the root and keeps it; getRoot hands it
 * back.
 */
package net.priletro.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import net.priletro.assistant.R;

/** View binding of layout ad_unified (the unified native ad frame). */
public final class AdUnifiedBinding implements ViewBinding {
    private final FrameLayout rootView;

    private AdUnifiedBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static AdUnifiedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdUnifiedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout root rather than the
        // parent. The root is then added by hand, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.ad_unified, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static AdUnifiedBinding bind(View rootView) {
        // A root view that is not a FrameLayout throws ClassCastException here.
        return new AdUnifiedBinding((FrameLayout) rootView);
    }
}
