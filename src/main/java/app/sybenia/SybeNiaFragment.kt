/*
 * Shows the signed-in user's bots in a list where a tap makes a bot the current one, or, while
 * items are selected, toggles them for a contextual action mode that deletes or edits them. The
 * list comes from GlobalVariable.user and is bound to a BotListAdapter on the main thread.
 * BotItemListener sends taps either to selectBot or to toggleSelection, which starts the action
 * mode. BotActionModeCallback acts on the adapter's selectedItems and clears them when the mode
 * ends. createBot builds a bot from the current App.settings off the main thread and runs
 * automatically when the list is empty.
 */
package app.sybenia

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.view.ActionMode
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.ui.ActionButtonBinding
import app.data.GlobalVariable
import app.ui.click.ClickDispatcher
import app.analytics.ErrorReporter
import app.ui2.VoiceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.priletro.assistant.App
import net.priletro.assistant.MainActivity
import net.priletro.assistant.R
import net.priletro.assistant.model.Bot
import net.priletro.assistant.model.bots
import speech.SpeechRecognition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SybeNiaFragment : Fragment() {
  companion object {
    const val CLASS_INIT = 0

    /**
     * Stores the bot as selected and confirms it with a toast. It then applies the bot's locale,
     * speech rate and voice, each only when set, so a bot without them leaves the current speech
     * settings unchanged.
     */
    fun selectBot(context: Context, bot: Bot) {
      App.settings.selectBot(bot)
      Toast.makeText(
        context,
        bot.name + " " + context.getString(R.string.selected),
        Toast.LENGTH_SHORT
      ).show()

      if (!bot.locale.isNullOrEmpty()) {
        VoiceHelper.setLocale(context, bot.locale!!, false)
      }

      if (bot.voiceSpeed != null) {
        SpeechRecognition.instance.textToSpeech.setSpeechRate(bot.voiceSpeed!!)
      }

      if (!bot.voice.isNullOrEmpty()) {
        VoiceHelper.setVoiceOrBest(bot.voice, null, false)
      }
    }

    /**
     * Builds the bot on the IO dispatcher and hands it to onCreated on the main thread. Any
     * exception is logged, reported and shown as a long toast instead of being passed to the
     * callback.
     */
    fun createBot(context: Context, onCreated: (Bot) -> Unit) {
      CoroutineScope(Dispatchers.IO).launch {
        try {
          // A missing user throws here and ends in the catch block below.
          val uid = GlobalVariable.user!!.uid
          // The ref is fourteen digits of date and time, a dot, then three millisecond digits, so
          // refs sort in creation order.
          val ref = SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.US).format(Date())

          val newItem = Bot(
            name = "",
            uid = uid,
            ref = ref
          )

          val settings = App.settings
          newItem.randomizeNewName(settings.voiceIsFemale)

          // Starting values are copied from the user's current settings.
          newItem.style = settings.botStyle
          newItem.features = settings.botFeatures
          newItem.role = settings.botRole
          newItem.historyMemory = settings.historyMemory
          newItem.modelTemperature = settings.modelTemperature

          newItem.voice = settings.voiceName
          newItem.voiceIsFemale = settings.voiceIsFemale
          newItem.voiceSpeed = settings.voiceSpeed
          newItem.personality = settings.botPersonality
          newItem.maxReplyLength = settings.maxReplyLength

          newItem.locale = GlobalVariable.user!!.locale

          newItem.randomizeNewImage(context, settings.voiceIsFemale)

          withContext(Dispatchers.Main) {
            onCreated(newItem)
          }
        } catch (e: Exception) {
          Log.d("BotListFragment", "Unable to create bot", e)

          // The toast is posted to the main thread, and a failure while showing it is reported
          // separately.
          CoroutineScope(Dispatchers.Main).launch {
            try {
              Toast.makeText(context, "Unable to create, try again later", Toast.LENGTH_LONG).show()
            } catch (e: Exception) {
              ErrorReporter.instance.report(e)
            }
          }

          ErrorReporter.instance.report(e)
        }
      }
    }
  }

  private var actionMode: ActionMode? = null
  private var actionModeCallback: BotActionModeCallback? = null

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.menu_bot_list, menu)
  }

  /**
   * Returns true for the create action even when there is no context and nothing is created.
   */
  override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
    R.id.action_createbot -> {
      context?.let {
        createBot(it, BotSelectedHandler(this))
      }
      true
    }

    else -> false
  }

  private lateinit var binding: ActionButtonBinding

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Must run before onViewCreated, which reads the lateinit binding.
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bots_list, container, false)
    binding.lifecycleOwner = this
    return binding.root
  }

  @JvmField
  var recyclerView: RecyclerView? = null
  private var adapter: BotListAdapter? = null

  /**
   * Finishing the mode runs onDestroyActionMode, which clears the selection and resets actionMode.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    actionMode?.finish()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setHasOptionsMenu(true)

    recyclerView = view.findViewById<View>(R.id.recyclerView) as RecyclerView
    recyclerView!!.layoutManager = LinearLayoutManager(activity)
    recyclerView!!.setHasFixedSize(true)

    (binding.actionView.closeButton as ImageButton).setOnClickListener(ClickDispatcher(this, 5))

    // The callback is always enabled and tied to the view lifecycle, so every back press while
    // this view exists goes to exitSelection instead of the default back handling.
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          exitSelection()
        }
      }
    )

    // The adapter and listener are attached on the main thread, and errors there are reported
    // rather than thrown.
    CoroutineScope(Dispatchers.IO).launch {
      val items = GlobalVariable.user!!.bots!!

      withContext(Dispatchers.Main) {
        try {
          adapter = BotListAdapter(requireActivity(), items)
          recyclerView!!.adapter = adapter
          adapter!!.listener = BotItemListener(this@SybeNiaFragment)
        } catch (e: Exception) {
          ErrorReporter.instance.report(e)
        }
      }
    }

    // Created synchronously because toggleSelection dereferences it with !!.
    actionModeCallback = BotActionModeCallback()

    // True only when both user and bot list exist and the list has no items. A null user or null
    // list does not trigger creation.
    val empty = GlobalVariable.user?.bots?.isEmpty() == true

    if (empty) {
      context?.let {
        createBot(it, BotSelectedHandler(this))
      }
    }
  }

  fun exitSelection() {
    actionMode?.finish()
    (activity as MainActivity).refreshBotViews()
    (activity as MainActivity).openChat()
  }

  /**
   * With nothing selected, a tap first detaches the listener so further taps are ignored, then
   * pops the back stack, applies the bot and leaves. With a selection in progress, a tap toggles
   * that row instead.
   */
  private inner class BotItemListener(private val fragment: SybeNiaFragment) : BotListAdapter.Listener {
    override fun onItemClicked(item: Bot, position: Int) {
      val ctx = fragment.context ?: return
      if (fragment.adapter!!.selectedItems.size() == 0) {
        fragment.adapter!!.listener = null

        fragment.activity?.supportFragmentManager?.popBackStack()

        selectBot(ctx, item)
        fragment.exitSelection()
      } else if (fragment.adapter!!.selectedItems.size() > 0) {
        fragment.toggleSelection(fragment, position)
      }
    }

    override fun onItemSelectionToggled(item: Bot, position: Int) {
      fragment.toggleSelection(fragment, position)
    }
  }

  private inner class BotActionModeCallback : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
      mode.menuInflater.inflate(R.menu.menu_delete, menu)
      return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
      when (item.itemId) {
        R.id.action_delete -> {
          var needsUpdate = false
          val positions = adapter!!.selectedPositions()
          // Remove from the last selected position down so the remaining positions stay valid
          for (index in positions.size - 1 downTo 0) {
            val item = adapter!!.items[
              positions[index]
            ]
            // Deleting the bot that is currently selected clears the selection in settings and
            // refreshes the activity's bot views.
            if (item.ref == App.settings.botSelected?.ref) {
              App.settings.selectBot(null)
              (requireActivity() as MainActivity).refreshBotViews()
            }
            adapter!!.bots.removeAt(positions[index])
            adapter!!.selectedPosition = RecyclerView.NO_POSITION
            needsUpdate = true
          }
          // Bots are saved only if at least one was removed.
          if (needsUpdate) {
            GlobalVariable.user?.updateBots()
          }
          adapter!!.notifyDataSetChanged()
          mode.finish()
          return true
        }

        R.id.action_edit -> {
          // Uses the last selected position. onPrepareActionMode shows this item only when exactly
          // one row is selected.
          val id = adapter!!.selectedPositions().lastOrNull()
          val bot = if (id != null) adapter!!.items[id] else null
          if (bot != null) {
            (requireActivity() as MainActivity).openBotProfile(bot, false)
          }
          mode.finish()
          return true
        }
      }
      return false
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
      val menuItem = menu.findItem(R.id.action_edit)
      val positions = adapter!!.selectedPositions()
      menuItem?.isVisible = positions.size == 1
      return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {
      // Runs however the mode ends, whether by delete, edit, close or back, so selection state
      // never outlives the mode.
      adapter!!.selectedItems.clear()
      adapter!!.notifyDataSetChanged()
      actionMode = null
    }
  }

  /**
   * Starts the action mode on the first toggle, then flips the row in the sparse selection map.
   * For example, selecting rows 2 and 5 sets the title to "2", and deselecting both finishes the
   * mode.
   */
  private fun toggleSelection(fragment: SybeNiaFragment, position: Int) {
    if (fragment.actionMode == null) {
      val mainActivity: MainActivity = fragment.requireActivity() as MainActivity
      fragment.actionMode = mainActivity.startSupportActionMode(fragment.actionModeCallback!!)
    }

    val adapter = fragment.adapter!!
    // Records the last toggled row whether it was added or removed.
    adapter.selectedPosition = position
    val selected = adapter.selectedItems

    if (selected.get(position, false)) {
      selected.delete(position)
    } else {
      selected.put(position, true)
    }
    adapter.notifyItemChanged(position)

    val size = fragment.adapter!!.selectedItems.size()
    if (size == 0) {
      fragment.actionMode!!.finish()
    } else {
      fragment.actionMode!!.title = size.toString()
      // Invalidating runs onPrepareActionMode again, so the edit item's visibility follows the new
      // count.
      fragment.actionMode!!.invalidate()
    }
  }
}
