package chat

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * Loads the images of a plain-text bubble; each shows once downloaded and the text is laid out
 * again.
 */
class HtmlImageGetter(private val textView: TextView, private val activity: Activity) : android.text.Html.ImageGetter {
    private val targets = ArrayList<Target>()

    override fun getDrawable(source: String?): Drawable {
        val holder = LevelListDrawable()
        if (source.isNullOrEmpty()) return holder
        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                holder.addLevel(1, 1, BitmapDrawable(activity.resources, bitmap))
                holder.setBounds(0, 0, bitmap.width, bitmap.height)
                holder.level = 1
                textView.text = textView.text
            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
        }
        // Picasso keeps targets weakly, so they are held here while loading.
        targets.add(target)
        activity.runOnUiThread { Picasso.get().load(source).into(target) }
        return holder
    }
}
