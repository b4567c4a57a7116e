/*
 * On every click, builds a three-item popup at the holder's menu anchor and acts on the chosen
 * item. Copy uses the message captured at construction, while edit and remove use the holder's
 * position at the time of the choice and leave the list change to MainActivity.
 */
package chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import net.priletro.assistant.MainActivity
import net.priletro.assistant.R
import net.priletro.assistant.model.MessageDetails

/**
 * The per-message menu of a bubble: copy its text, edit it (it and every later message are
 * dropped and its text goes back to the input) or remove it.
 */
class ActionClickListener(
    private val adapter: ChatAdapter,
    private val holder: MessageViewHolder,
    private val msg: MessageDetails
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The cast requires the list to sit inside MainActivity; any other context throws
        // ClassCastException.
        val activity = holder.parent.context as MainActivity
        val popup = PopupMenu(view.context, holder.menuAnchor)
        popup.menu.add(0, R.id.message_copy, 0, R.string.message_copy)
        popup.menu.add(0, R.id.message_edit, 1, R.string.message_edit)
        popup.menu.add(0, R.id.message_remove, 2, R.string.message_remove)
        popup.setOnMenuItemClickListener { item ->
            val index = holder.adapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnMenuItemClickListener false
            when (item.itemId) {
                R.id.message_copy -> {
                    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("message", msg.content ?: ""))
                    true
                }
                R.id.message_edit -> {
                    activity.editMessage(index)
                    true
                }
                R.id.message_remove -> {
                    activity.removeMessage(index)
                    true
                }
                else -> false
            }
        }
        popup.show()
    }
}
