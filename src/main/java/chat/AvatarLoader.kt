package chat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import app.data.GlobalVariable
import com.squareup.picasso.Picasso
import net.priletro.assistant.model.Bot

/**
 * Shows a bot's avatar: the bot's imageOrigFileName is looked up among the bot images, and the
 * picture is read from the asset bundle (filePath) or, failing that, fetched from downloadUrl.
 * The resolved address is kept per size in bot.imageUriResolved.
 */
object AvatarLoader {
    private const val ASSET_PREFIX = "file:///android_asset/"

    @JvmStatic
    @JvmOverloads
    fun load(bot: Bot, imageView: ImageView, context: Context, dimension: Int = 128) {
        var uri = bot.imageUriResolved[dimension]
        if (uri == null) {
            val image = GlobalVariable.getAllBotImages().firstOrNull { it.origFileName == bot.imageOrigFileName }
                ?: return
            uri = if (image.filePath != null) ASSET_PREFIX + image.filePath else image.downloadUrl ?: return
            bot.imageUriResolved[dimension] = uri
        }
        if (uri.startsWith(ASSET_PREFIX)) {
            val bitmap = context.assets.open(uri.removePrefix(ASSET_PREFIX)).use { BitmapFactory.decodeStream(it) }
                ?: return
            val scaled = Bitmap.createScaledBitmap(bitmap, dimension, dimension, true)
            imageView.setImageBitmap(scaled)
            bot.notifBitmap = scaled
        } else {
            Picasso.get().load(uri).resize(dimension, dimension).centerCrop().into(imageView)
        }
    }
}
