package chat

import android.webkit.ValueCallback

/**
 * Receives the result of the render script run in a bubble's web view ("ok" or the error text).
 */
class JsResultCallback(private val adapter: ChatAdapter) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        ChatAdapter.log("RENDER_RESULT: $value")
    }
}
