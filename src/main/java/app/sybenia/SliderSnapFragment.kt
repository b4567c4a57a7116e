package app.sybenia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.ui.MainBinding
import net.priletro.assistant.App
import net.priletro.assistant.R

class SliderSnapFragment : androidx.fragment.app.q() {

    var binding: MainBinding? = null
    var isReady: Boolean = false

    override fun C(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = androidx.databinding.d_2.b(
            inflater, R.layout.fragment_slider_snap_card, container
        ) as MainBinding
        binding = v;


        return v.root
    }

    override fun E() {
        // refreshLabels dereferences binding with !!, so calling it after this line throws.
        binding = null;
        super.E()
    }

    override fun N(view: android.view.View, savedInstanceState: Bundle?) {
        //Initialization
        view.post { ->
            refreshLabels()
        }

        n().b0(q(), { e ->
            if (e.isMessageViewed) return@b0
            // Marked once, so later deliveries of the same event return early.
            e.isMessageViewed = true
        });


    }

    fun refreshLabels() {

        //debug mode
        binding!!.sliderStyle.run {
            val isDebug = App.isDebug

        }

        (App.AppHelper.settings.resolveStyle() ?: "Neutral").let {
            selectMatchingItem(binding!!.sliderStyle, it)

        }
        (App.AppHelper.settings.resolveRole() ?: "Neutral").let {
            selectMatchingItem(binding!!.sliderRole, it)
        }
        (App.AppHelper.settings.resolveTopic())?.let {
            binding!!.inputEdit.setText(it)
        }
    }

    fun setupSliderList(
        secondaryList: RecyclerView,
        arrayListOf: ArrayList<String>,
        function: AdapterSnapGeneric.OnItemSelectedListener
    ) = secondaryList.run {
        layoutManager = LinearLayoutManager(R(), LinearLayoutManager.HORIZONTAL, false)
        val data: MutableList<OptionItem> = java.util.ArrayList<OptionItem>();
        arrayListOf.map { title ->
            data.add(OptionItem().apply {
                this.title = title;
                // Only an empty title starts selected, so normally nothing is selected until
                // selectMatchingItem runs.
                this.selected = (title.compareTo("") == 0);
            })
        }
        val adapter = AdapterSnapGeneric(R(), data).apply {
            listener = function;
        }

        this.adapter = adapter;
        // Clears any fling listener before the snap helper is attached.
        onFlingListener = null

        CardSnapHelper().attachToRecyclerView(this)
    }

    companion object {
        const val INITIAL_POSITION = 0

        // Selects the item whose title matches newText (ignoring case), deselects the rest and scrolls to it.
        @JvmStatic
        fun selectMatchingItem(view: RecyclerView, newText: String) {

            var itemIndex: Int? = null
            (view.adapter as AdapterSnapGeneric).apply {
                items.forEachIndexed { i, item ->
                    val isCompatible = item.title?.compareTo(newText, ignoreCase = true) == 0
                    if (isCompatible) {
                        item.selected = true;
                        notifyItemChanged(i, null);
                        itemIndex = i;
                    } else {
                        // Only rows whose state actually changes are notified, so unaffected rows
                        // are not rebound.
                        if (item.selected) {
                            item.selected = false;
                            notifyItemChanged(i, null);
                        }
                    }
                }
            }

            // If several titles match ignoring case, all stay selected and the scroll goes to the
            // last one; with no match, everything is deselected and no scroll happens.
            if (itemIndex != null && itemIndex!! >= 0) {
                view.layoutManager?.y0(itemIndex!!)
            }
        }
    }

}
