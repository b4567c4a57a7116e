/*
 * Shows two horizontally snapping card lists, one of role names and one of writing tone names,
 * plus a topic text field. onViewCreated fills both lists through setupSliderList, then calls
 * refreshLabels after a posted delay and again on each unconsumed "BOT_REFRESH_EVENT" result.
 * refreshLabels reads the stored style, role and topic from settings and highlights the matching
 * cards. The binding is cleared in onDestroyView, so each deferred callback checks it for null
 * before touching views.
 */
package app.sybenia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.ui.MainBinding
import app.ui.BotRole
import app.ui.WritingTone
import net.priletro.assistant.App
import net.priletro.assistant.settings
import net.priletro.assistant.R

class SliderSnapFragment : Fragment() {

    var binding: MainBinding? = null
    var isReady: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated = DataBindingUtil.inflate<MainBinding>(
            inflater, R.layout.fragment_slider_snap_card, container, false
        )
        binding = inflated;


        return inflated.root
    }

    override fun onDestroyView() {
        binding = null;
        super.onDestroyView()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        //Initialization
        binding!!.run {
            setupSliderList(sliderRole, ArrayList(BotRole.values().map { it.name }), RoleSelectListener())
            setupSliderList(sliderStyle, ArrayList(WritingTone.values().map { it.name }), StyleSelectListener())
            inputEdit.onFocusChangeListener = TopicFocusListener(inputEdit)
        }
        // Runs on the view's message queue rather than immediately; the null check covers the view
        // being destroyed before the posted block runs.
        view.post { ->
            if (binding != null) refreshLabels()
        }

        // A newly selected bot brings its own role, style and topic.
        parentFragmentManager.setFragmentResultListener("BOT_REFRESH_EVENT", viewLifecycleOwner, { _, e ->
            if (e.getBoolean("isMessageViewed")) return@setFragmentResultListener
            // Marks the result bundle as handled, so a second delivery of the same bundle returns
            // early instead of refreshing again.
            e.putBoolean("isMessageViewed", true)
            if (binding != null) refreshLabels()
        });


    }

    fun refreshLabels() {

        //debug mode
        binding!!.sliderStyle.run {
            val isDebug = App.isDebug

        }

        (App.AppHelper.settings.resolveStyle() ?: "Neutral").let {
            // When no style is stored, "Neutral" is looked up; if no card title matches, every
            // card ends deselected and the list does not scroll.
            selectMatchingItem(binding!!.sliderStyle, it)

        }
        (App.AppHelper.settings.resolveRole() ?: "Neutral").let {
            selectMatchingItem(binding!!.sliderRole, it)
        }
        (App.AppHelper.settings.resolveTopic())?.let {
            // A null topic leaves whatever text the field already holds.
            binding!!.inputEdit.setText(it)
        }
    }

    fun setupSliderList(
        list: RecyclerView,
        titles: ArrayList<String>,
        selectListener: SnapCardAdapter.OnItemSelectedListener
    ) = list.run {
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val data: MutableList<OptionItem> = java.util.ArrayList<OptionItem>();
        titles.map { title ->
            data.add(OptionItem().apply {
                this.title = title;
                // Only a card whose title is empty starts selected; every other card waits for
                // selectMatchingItem.
                this.selected = (title.compareTo("") == 0);
            })
        }
        val adapter = SnapCardAdapter(requireContext(), data as java.util.ArrayList<OptionItem>).apply {
            listener = selectListener;
        }

        this.adapter = adapter;
        // Clears any existing fling listener before the snap helper attaches, because attaching
        // can fail when one is already set.
        onFlingListener = null

        CardSnapHelper().attachToRecyclerView(this)
    }

    companion object {
        const val INITIAL_POSITION = 0

        // Selects the item whose title matches newText (ignoring case), deselects the rest and scrolls to it.
        @JvmStatic
        fun selectMatchingItem(view: RecyclerView, newText: String) {

            // If several titles match, this ends as the last matching index. For example, titles
            // A, B, C and newText "b" select B, deselect a previously selected A and scroll to
            // index 1.
            var itemIndex: Int? = null
            (view.adapter as SnapCardAdapter).apply {
                items.forEachIndexed { i, item ->
                    val isCompatible = item.title?.compareTo(newText, ignoreCase = true) == 0
                    if (isCompatible) {
                        item.selected = true;
                        // Only rows whose selection actually changes are notified, so unchanged
                        // cards are not rebound.
                        notifyItemChanged(i, null);
                        itemIndex = i;
                    } else {
                        if (item.selected) {
                            item.selected = false;
                            notifyItemChanged(i, null);
                        }
                    }
                }
            }

            if (itemIndex != null && itemIndex!! >= 0) {
                view.layoutManager?.scrollToPosition(itemIndex!!)
            }
        }
    }

}
