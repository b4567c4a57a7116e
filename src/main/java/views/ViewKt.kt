package views

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

/**
 * Returns a sequence of this view followed by all of its descendants.
 */
val View.allViews: Sequence<View>
    get() = sequence {
        // The view itself always comes first; a non-group view yields only itself.
        yield(this@allViews)
        if (this@allViews is ViewGroup) {
            yieldAll(this@allViews.descendants)
        }
    }
