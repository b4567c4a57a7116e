/*
 * Binds each bot in the list to a row and reports taps and long presses to the listener with the
 * row's current position. Selection lives in selectedItems, keyed by position; the adapter reads
 * it when binding but never writes it.
 */
package app.sybenia

import android.app.Activity
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import chat.AvatarLoader
import net.priletro.assistant.App
import net.priletro.assistant.R
import net.priletro.assistant.model.Bot

/**
 * The rows of the bots list: avatar, name with flag, role and style. A tap goes to
 * listener.onItemClicked, a long press to listener.onItemSelectionToggled; rows whose position is
 * set in selectedItems are shown activated, the selected bot is marked.
 */
class BotListAdapter(
    private val activity: Activity,
    val bots: MutableList<Bot>
) : RecyclerView.Adapter<BotListAdapter.BotViewHolder>() {

    interface Listener {
        fun onItemClicked(item: Bot, position: Int)
        fun onItemSelectionToggled(item: Bot, position: Int)
    }

    /** The bots under the name SybeNiaFragment uses. */
    val items: MutableList<Bot>
        get() = bots

    var listener: Listener? = null
    val selectedItems = SparseBooleanArray()
    var selectedPosition = RecyclerView.NO_POSITION

    /**
     * Copies the keys of selectedItems, including any whose value is false, and sorts them; for
     * example, keys 5 and 2 give [2, 5].
     */
    fun selectedPositions(): List<Int> {
        val positions = ArrayList<Int>(selectedItems.size())
        for (i in 0 until selectedItems.size()) positions.add(selectedItems.keyAt(i))
        return positions.sorted()
    }

    class BotViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.botImage)!!
        val name: TextView = view.findViewById(R.id.bot_title)!!
        val role: TextView = view.findViewById(R.id.botRole)!!
        val style: TextView = view.findViewById(R.id.botStyle)!!
    }

    override fun getItemCount(): Int = bots.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BotViewHolder =
        BotViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bot, parent, false))

    override fun onBindViewHolder(holder: BotViewHolder, position: Int) {
        val bot = bots[position]
        // A bot with a null or empty locale gets no flag and no trailing space.
        val flag = if (bot.locale.isNullOrEmpty()) "" else " " + bot.checkFlag()
        holder.name.text = bot.name + flag
        holder.role.text = bot.localizedRole() ?: ""
        holder.style.text = bot.localizedStyle() ?: ""
        // The default icon is set before AvatarLoader runs, so a recycled row does not keep
        // another bot's avatar if loading fails or is slow.
        holder.image.setImageResource(R.drawable.ic_aida_round)
        AvatarLoader.load(bot, holder.image, activity, 64)
        // A bot counts as current only when its ref is non-null and equals the selected bot's ref,
        // so two bots without a ref never match.
        val isCurrent = bot.ref != null && bot.ref == App.AppHelper.getSettings().botSelected?.ref
        holder.itemView.isActivated = selectedItems.get(position, false)
        holder.itemView.isSelected = isCurrent
        holder.itemView.setOnClickListener {
            // The position is read at click time because rows may move after binding; a row being
            // removed reports NO_POSITION, and the click is dropped.
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) listener?.onItemClicked(bots[pos], pos)
        }
        holder.itemView.setOnLongClickListener {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) listener?.onItemSelectionToggled(bots[pos], pos)
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
    }
}
