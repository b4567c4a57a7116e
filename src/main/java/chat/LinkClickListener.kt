package chat

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import net.priletro.assistant.MainActivity

/**
 * A link in a plain-text bubble: a note number ("N" from the "N^" markers) opens the number menu,
 * any other link opens in the browser over https.
 */
class LinkClickListener(
    private val adapter: ChatAdapter,
    private val anchor: View,
    private val activity: MainActivity,
    private val span: URLSpan
) : ClickableSpan() {
    override fun onClick(widget: View) {
        val url = span.url ?: return
        if (url.isNotEmpty() && url.all { it.isDigit() }) {
            ChatAdapter.showContextMenu(widget, anchor, activity, url)
            return
        }
        val httpsUrl = if (url.startsWith("www")) "https://$url" else url.replace("http://", "https://")
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(httpsUrl)))
    }
}
