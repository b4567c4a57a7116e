package chat

import android.content.Context
import android.widget.ImageView
import net.priletro.assistant.model.Bot

/**
 * The avatar loader under the name MainActivity uses; it forwards to [AvatarLoader].
 */
object ChatImageLoader {
    @JvmStatic
    @JvmOverloads
    fun load(bot: Bot, imageView: ImageView, context: Context, dimension: Int = 128) =
        AvatarLoader.load(bot, imageView, context, dimension)
}
