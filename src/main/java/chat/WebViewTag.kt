package chat

/**
 * Tag of a bubble's web view: the message it shows and its render state (0 loading, 1 rendered).
 */
data class WebViewTag(val messageId: Long, val renderState: Int)
