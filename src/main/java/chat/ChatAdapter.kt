/*
 * Binds a list of chat messages to RecyclerView rows and picks, for each message, either a plain
 * TextView layout or a WebView layout. getItemViewType flags incoming messages that contain
 * markdown-like markers as needing a WebView, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder then fills the row: plain rows get HTML spans with custom link listeners, while
 * WebView rows load cached HTML or call renderWebContent on a background coroutine. The companion
 * reads the CSS and script assets once, on first access, and holds the helpers for link
 * interception, the number popup menu and injecting rendered HTML through JavaScript.
 */
package chat

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.AppGlobals.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.priletro.assistant.App
import net.priletro.assistant.MainActivity
import net.priletro.assistant.R
import net.priletro.assistant.model.MessageDetails

/**
 * The list passed in is stored as messages by reference, not copied, so edits made through the
 * caller's list show up here after the adapter is notified.
 */
class ChatAdapter(ctx: Context, mMessages: ArrayList<MessageDetails>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val context = ctx
    val messages: MutableList<MessageDetails> = mMessages
    /**
     * View-type id for WebView rows; plain rows use 0, and onCreateViewHolder throws on any other
     * value.
     */
    val webViewType = 1
    /**
     * Substrings that mark an incoming message as markdown. onBindViewHolder also uses them to cut
     * the plain preview. Because "http" is in the list, any message with a link goes to a WebView
     * row.
     */
    val markdownMarkers = listOf("```", "|", "http", "www.", "**", "##", "__", "![", "^")

    companion object {
        val chatCss: String
        val markdownItJs: String
        val prismJs: String
        val prismCss: String

        fun log(message: String) {
            // Debug builds only; the coroutine pool prefix is stripped from the thread name, so
            // lines read like "worker-1:RENDER_START".
            if (App.isDebug) Log.d("CHATX", "${Thread.currentThread().name.replace("DefaultDispatcher-", "")}:$message")
        }

        init {
            // Runs once, when the companion is first accessed, and reads each asset in full
            // through the application context. A missing asset throws here, and the class then
            // fails to initialise.
            val assetReader = AssetReader()

            prismCss = assetReader.readAsset("prism.css", net.priletro.assistant.App.AppHelper.getAppContext())
            chatCss = assetReader.readAsset("chat.css", net.priletro.assistant.App.AppHelper.getAppContext())
            markdownItJs = assetReader.readAsset("markdown-it.min.js", net.priletro.assistant.App.AppHelper.getAppContext())
            prismJs = assetReader.readAsset("prism.js", net.priletro.assistant.App.AppHelper.getAppContext())

            assetReader.readAsset("test-markdown.md", net.priletro.assistant.App.AppHelper.getAppContext()).trimIndent()
        }

        // Builds a popup anchored at menuAnchor with actions for a number taken from a link. Each
        // action passes the number to the activity's jsonHelper and returns true to consume the
        // click; unknown item ids return false.
        fun showContextMenu(view: View, menuAnchor: View, activity: MainActivity, phoneNumber: String) {
            val popup = PopupMenu(view.context, menuAnchor)
            popup.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.chat_phone_number_call -> {
                        // The number is wrapped in single quotes, so the helper receives text like
                        // '12345' with the quotes included.
                        activity.jsonHelper.dial_phone_number("'$phoneNumber'")
                        true
                    }
                    R.id.chat_phone_number_text -> {
                        activity.jsonHelper.text_phone_number("'$phoneNumber'")
                        true
                    }
                    R.id.chat_phone_number_email -> {
                        // launch gets a JSON object that names an app and puts the number in a
                        // search field; the third app entry uses the key search_text instead of
                        // launch_search.
                        activity.jsonHelper.launch(
                            """{"app_name": "Outlook", "launch_search": "$phoneNumber" }""")
                        true
                    }
                    R.id.chat_phone_number_onedrive -> {
                        activity.jsonHelper.launch(
                            """{"app_name": "OneDrive", "launch_search": "$phoneNumber" }""")
                        true
                    }
                    R.id.chat_phone_number_sp -> {
                        activity.jsonHelper.launch(
                            """{"app_name": "SharePoint", "search_text": "$phoneNumber" }""")
                        true
                    }
                    R.id.chat_phone_number_contact -> {
                        activity.jsonHelper.contact_info(phoneNumber)

                        true
                    }
                    else -> false
                }
            }
            // On dismiss the view's tag is cleared; for the WebView this drops its WebViewTag, so
            // the next bind of that view treats it as not loaded.
            popup.setOnDismissListener {
                view.tag = null
            }
            popup.inflate(R.menu.chat_number_context_menu)
            try {
                // Uses reflection on the platform PopupMenu's private helper to force icons to
                // show; if the field or method is absent, the error is only logged.
                val popupField = PopupMenu::class.java.getDeclaredField("mPopup")
                popupField.isAccessible = true
                val menuPopupHelper = popupField.get(popup)
                val classPopupHelper = menuPopupHelper.javaClass
                val setForceIcons = classPopupHelper.getDeclaredMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                setForceIcons.invoke(menuPopupHelper, true)
            } catch (e: Exception) {
                Log.e("Main", "Error showing menu icons.", e)
            } finally {
                // Placed in finally so the menu appears whether or not the icon tweak succeeded.
                popup.show()
            }
        }

        // WebView link hook: returns true when it handled the URL itself, and false to let the
        // WebView load it normally.
        fun shouldOverrideUrl(adapter: ChatAdapter, view: WebView?, request: WebResourceRequest?, holder: MessageViewHolder): Boolean {
            // With a null request this yields the string "null", which is non-empty, matches none
            // of the checks and ends in false.
            val url = request?.url.toString()

            if (url.isNotEmpty()) {
                val parts = url.split(".")
                // The URL is split on dots. A match needs exactly three parts, the first equal to
                // the fixed prefix and the third starting with local; the middle part is taken as
                // the number. A number containing a dot gives more parts and does not match.
                if (parts.size == 3 && parts[0] == "https://4k3f" && parts[2].startsWith("local")) {
                    val phoneNumber = parts[1]
                    showContextMenu(
                        holder.webView!!,
                        holder.menuAnchor,
                        holder.parent.context as MainActivity,
                        phoneNumber
                    )
                    return true
                }

                // Bare www addresses get an https scheme and http links are rewritten to https;
                // both are loaded in the same WebView.
                if (url.startsWith("www")) {
                    val httpsUrl = "https://$url"
                    view?.loadUrl(httpsUrl)
                    return true
                } else if (url.startsWith("http://")) {
                    view?.loadUrl(url.replace("http://", "https://"))
                    return true
                }
            }

            return false
        }

        // Replaces the body of a WebView page that is already loaded and re-runs Prism
        // highlighting if that script is present. The result, 'ok' or the error message, goes to
        // JsResultCallback.
        fun renderHtmlInWebView(adapter: ChatAdapter, htmlContent: String, webView: WebView) {
            // Escape characters that are special inside a JavaScript template literal
            val escapedHtml = htmlContent.replace("\\", "\\\\").replace("`", "\\`").replace("\${", "\\\${")

            // Create JavaScript to modify the HTML content
            val javascript = """ javascript:(function() { 
                                        try {
                                            const decodedHtml = `$escapedHtml`;
                                            document.body.innerHTML = decodedHtml;
                                            if (window.Prism) {
                                               Prism.highlightAll();
                                            }
                                            return 'ok';
                                        } catch (error) {
                                            return error.message;
                                        }
                                    })();
                                """.trimIndent()

            // The escaping above turns a backtick into \` and ${ into \${, so code samples
            // containing template syntax stay literal text inside the template literal.
            log("RENDER_MAIN_PARTIAL_BEGIN")
            webView.evaluateJavascript(javascript, JsResultCallback(adapter))
        }
    }

    override fun getItemCount(): Int {
        return messages.count()
    }

    /**
     * Decides the row type and stores the decision on the message. Once requiresWebView is set it
     * is never cleared here, so own messages still flagged keep the WebView type. Example: an
     * incoming "see **this**" contains "**", gets flagged and returns 1.
     */
    override fun getItemViewType(position: Int): Int {
        var details = messages[position]

        val containsMarkdown = if (!details.isFromMe) {
            details.requiresWebView || markdownMarkers.any { details.content?.contains(it) == true }
        } else false

        if (!details.requiresWebView && containsMarkdown) {
            details.requiresWebView = true
        }

        return if (details.requiresWebView) webViewType else 0
    }

    class AssetReader {
        /**
         * Reads the whole asset as UTF-8 text; use closes the reader even when reading throws.
         */
        fun readAsset(scriptName: String, context: Context): String {
            context.assets.open(scriptName).bufferedReader(Charsets.UTF_8).use { reader ->
                return reader.readText()
            }
        }
    }

    /**
     * Assumes every holder is a MessageViewHolder created by onCreateViewHolder. A WebView row
     * whose TextView is visible also gets a plain preview filled first.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as MessageViewHolder
        log("onBindViewHolder: $position")

        val msg = messages[position]

        val textContent = holder.contentView.findViewById<TextView>(R.id.text_content)
        holder.textContent = textContent

        // Text selection is enabled only on API 28 and above.
        textContent.setTextIsSelectable(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)

        // start processing webview messages

        if (holder.isWebView) {
            // Setting the flag keeps getItemViewType returning the WebView type for this message
            // from now on.
            msg.requiresWebView = true
            val webView = holder.contentView.findViewById<WebView>(R.id.web_content)
            holder.webView = webView

            webView.setBackgroundColor(Color.TRANSPARENT)

            // handle reused views
            if (webView.tag != null && (webView.tag as WebViewTag).messageId != msg.id) {
                // A recycled WebView whose tag belongs to another message loses its history and
                // tag, so the loaded check below evaluates to false.
                webView.clearHistory()
                webView.tag = null
            }

            // The row counts as loaded only when the tag shows renderState 1 for this same message
            // id.
            holder.setWebViewLoaded(webView.tag != null && (webView.tag as WebViewTag).renderState == 1 && (webView.tag as WebViewTag).messageId == msg.id)
        }

        // start processing regular messages
        if (!holder.isWebView || textContent.visibility == View.VISIBLE) {
            if (msg.content == null) log("msg.content is null")
            val htmlText = if (!holder.isWebView) AppUtils.formatChatText(msg.content ?: "", false) else {
                var html = msg.content ?: ""
                // cut at the earliest markdown marker: each cut keeps only the text before a marker
                for (marker in markdownMarkers) {
                    val markerIndex = html.indexOf(marker)
                    if (markerIndex != -1) {
                        html = html.substring(0, markerIndex)
                    }
                }
                html
            }

            val activity = holder.parent.context as MainActivity
            // Html.fromHtml gets an image getter bound to this TextView and activity, so inline
            // images load into this row.
            val spanned = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT, HtmlImageGetter(textContent, activity), null)

            val spannableString = SpannableStringBuilder(spanned)
            val urlSpans = spannableString.getSpans(0, spanned.length, URLSpan::class.java)

            // Each URLSpan is replaced over the same range and flags by a LinkClickListener, so
            // taps go to that listener rather than opening the URL. LinkMovementMethod is needed
            // for span taps to fire at all.
            for (span in urlSpans) {
                val start = spannableString.getSpanStart(span)
                val end = spannableString.getSpanEnd(span)
                val flags = spannableString.getSpanFlags(span)
                spannableString.setSpan(LinkClickListener(this, holder.menuAnchor, activity, span), start, end, flags)
                spannableString.removeSpan(span) // Remove the existing URLSpan
            }

            textContent.text = spannableString
            textContent.movementMethod = LinkMovementMethod.getInstance()
        }

        if (holder.isWebView) {
            if (msg.content == null) log("msg.content is null")

            val webView = holder.webView!!
            val webSettings = webView.settings
            webSettings.javaScriptEnabled = true

            // A cached render loads directly under RenderedWebViewClient; without one,
            // renderWebContent runs on a Default-dispatcher coroutine and the WebView shows
            // nothing new until it finishes.
            val cachedHtml = msg.tryGetCachedHTML()
            if (cachedHtml != null) {
                log("CACHED_RENDER")
                webView.webViewClient = RenderedWebViewClient(this, holder, webView, msg)
                // load previously rendered html
                webView.loadDataWithBaseURL(null, cachedHtml, "text/html", "utf-8", null)
            } else {
                log("RENDER_START")
                CoroutineScope(Dispatchers.Default).launch {
                    renderWebContent(this@ChatAdapter, msg, webView, holder)
                }
            }
        }

        // common stuff doesn't depend on isWebView
        holder.dateView.text = msg.date

        val fromMe = msg.isFromMe
        val bubble = holder.bubble!!
        if (fromMe) {
            // Own messages get a wide left padding and end gravity, which pushes them toward the
            // right, while bot messages sit at the start.
            bubble.setPadding(100, 10, 30, 7)
            bubble.gravity = Gravity.END
            holder.card.setCardBackgroundColor(context.resources.getColor(R.color.chat_my_bg))
        } else {
            bubble.setPadding(15, 10, 30, 7)
            bubble.gravity = Gravity.START
            holder.card.setCardBackgroundColor(context.resources.getColor(R.color.chat_bot_bg))
        }
        holder.processingIndicator.visibility = if (msg.isProcessing) View.VISIBLE else View.GONE

        // A new listener is created on each bind and carries the current message, so a recycled
        // button acts on the message it now shows.
        val clickListener = ActionClickListener(this, holder, msg)
        holder.actionButton.setOnClickListener(clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType 0 maps to the text layout and webViewType to the WebView layout; both use
        // MessageViewHolder, with a flag saying which one it is.
        val (layout, isWebView) = when (viewType) {
            0 -> R.layout.message_details to false
            webViewType -> R.layout.message_details_webview to true
            else -> throw IllegalArgumentException("Invalid viewType")
        }
        val view = LayoutInflater.from(context).inflate(layout, parent, false)
        val viewHolder = MessageViewHolder(view, parent, isWebView)
        log("onCreateViewHolder: $viewType")

        return viewHolder
    }
}
