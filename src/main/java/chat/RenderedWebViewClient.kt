package chat

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import net.priletro.assistant.model.MessageDetails

/**
 * Web view client of a markdown bubble: once the page is rendered it marks the view as showing
 * msg and caches the rendered HTML in the message; link taps go to ChatAdapter.shouldOverrideUrl.
 */
class RenderedWebViewClient(
    private val adapter: ChatAdapter,
    private val holder: MessageViewHolder,
    private val webView: WebView,
    private val msg: MessageDetails
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        ChatAdapter.shouldOverrideUrl(adapter, view, request, holder)

    override fun onPageFinished(view: WebView?, url: String?) {
        webView.tag = WebViewTag(msg.id, 1)
        holder.setWebViewLoaded(true)
        if (msg.tryGetCachedHTML() == null) {
            webView.evaluateJavascript("document.getElementById('content').innerHTML") { body ->
                if (body != null && body != "null") {
                    msg.setCachedHTML(pageHtml(org.json.JSONTokener(body).nextValue().toString(), false))
                }
            }
        }
    }
}
