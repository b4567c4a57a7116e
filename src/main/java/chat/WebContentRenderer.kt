package chat

import android.webkit.WebView
import app.data.AppGlobals.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.priletro.assistant.model.MessageDetails
import org.json.JSONObject

/**
 * A bubble page with the chat and prism styles and the prism script. With withMarkdown, body is
 * markdown (inline HTML allowed) that markdown-it renders into the page; otherwise body is the
 * rendered HTML itself.
 */
fun pageHtml(body: String, withMarkdown: Boolean): String {
    val head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
        "<style>${ChatAdapter.prismCss}</style><style>${ChatAdapter.chatCss}</style>" +
        "<script>${ChatAdapter.prismJs}</script>" +
        (if (withMarkdown) "<script>${ChatAdapter.markdownItJs}</script>" else "") + "</head>"
    if (!withMarkdown) return "$head<body><div id=\"content\">$body</div></body></html>"
    return "$head<body><div id=\"content\"></div><script>" +
        "document.getElementById('content').innerHTML = " +
        "window.markdownit({ html: true, linkify: true, breaks: true }).render(${JSONObject.quote(body)});" +
        "if (window.Prism) { Prism.highlightAll(); }</script></body></html>"
}

/**
 * Renders msg's markdown, its "N^" note markers made number links, in the bubble's web view; the
 * rendered HTML is cached in msg once the page has finished (RenderedWebViewClient).
 */
suspend fun renderWebContent(adapter: ChatAdapter, msg: MessageDetails, webView: WebView, holder: MessageViewHolder) {
    val html = pageHtml(AppUtils.formatChatText(msg.content ?: "", true), true)
    withContext(Dispatchers.Main) {
        webView.webViewClient = RenderedWebViewClient(adapter, holder, webView, msg)
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }
}
