/*
 * Holds the views of one chat bubble, found once when the holder is made so binding code can reach
 * them without searching again. Every view looked up with !! must exist in both bubble layouts, or
 * construction throws. setWebViewLoaded swaps the plain-text view for the web view once rendering
 * is done.
 */
package chat

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import net.priletro.assistant.R

/**
 * One chat bubble (layout message_details, or message_details_webview for markdown replies).
 */
class MessageViewHolder(view: View, val parent: ViewGroup, val isWebView: Boolean) : RecyclerView.ViewHolder(view) {
    val contentView: View = view
    /**
     * textContent and webView start null and nothing in this class sets them.
     */
    var textContent: TextView? = null
    var webView: WebView? = null
    val menuAnchor: View = view.findViewById<View>(R.id.menu_anchor)!!
    val dateView: TextView = view.findViewById<TextView>(R.id.message_date)!!
    val bubble: LinearLayout? = view.findViewById(R.id.bubble)
    val card: CardView = view.findViewById<CardView>(R.id.message_card)!!
    val processingIndicator: View = view.findViewById<View>(R.id.processing_indicator)!!
    val actionButton: View = view.findViewById<View>(R.id.message_action)!!

    /**
     * Until the web view has rendered this message its plain-text start is shown in its place.
     */
    fun setWebViewLoaded(loaded: Boolean) {
        // text_content is required here, while web_content may be missing. Before loading, the web
        // view is INVISIBLE rather than GONE, so it still takes part in layout while hidden.
        contentView.findViewById<TextView>(R.id.text_content)!!.visibility = if (loaded) View.GONE else View.VISIBLE
        contentView.findViewById<WebView>(R.id.web_content)?.visibility = if (loaded) View.VISIBLE else View.INVISIBLE
    }
}
