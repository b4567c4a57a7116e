/*
 * Shows the release notes as a list and sends the user on from two of them. The notes come from a
 * localized string map that is loaded once and cached in the companion. onCreateView turns each
 * valid entry into a WhatsNewItem, and onViewCreated creates the MainViewModel and gives the list,
 * the view model and the fragment to WhatsNewAdapter. Leaving, by back press or by one of the two
 * special items, goes through dismissWhatsNew, which opens the chat before popping the back stack.
 */
package net.priletro.assistant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.ui.ItemListBaseBinding
import app.ui.DrawerClickListener
import app.ui.WhatsNewAdapter
import app.ui.WhatsNewItem
import app.data.AppGlobals.AppUtils

class WhatsNewFragment : Fragment() {
    companion object {
        object WhatsNewHolder {
            /**
             * Loads on the first call and keeps the result, so the UI language resolved at that
             * moment stays in effect until cachedWhatsNew is set back to null.
             */
            fun getWhatsNewMap(): Map<String, String> {
                if (cachedWhatsNew != null) return cachedWhatsNew!!
                cachedWhatsNew = AppUtils.loadLocalizedStrings(
                    App.getAppContext(),
                    "whatsnew_",
                    App.getSettings().resolveUILanguage()
                )
                return cachedWhatsNew!!
            }
        }

        @JvmField
        var cachedWhatsNew: Map<String, String>? = null

        /** The release notes under the name MainActivity uses (see WhatsNewHolder). */
        @JvmStatic
        fun getReleaseNotes(): Map<String, String> = WhatsNewHolder.getWhatsNewMap()
    }

    lateinit var binding: ItemListBaseBinding
    lateinit var viewModel: MainViewModel

    val whatsNewItems = ArrayList<WhatsNewItem>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_whatsnew, container, false)
        binding.lifecycleOwner = this

        binding.closeButtonBinding.closeButton.setOnClickListener(
            DrawerClickListener(
                this,
                1
            )
        )

        // Registered with the view lifecycle owner, so the callback is removed when this view is
        // destroyed and does not pile up when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    dismissWhatsNew()
                }
            }
        )

        val whatsNew = WhatsNewHolder.getWhatsNewMap()
        // Cleared first because the fragment instance, and this list with it, can outlive its
        // view; rebuilding without clearing would add duplicate rows.
        whatsNewItems.clear()

        // Walks the keys in reverse of the map's iteration order. Each value must split on "||"
        // into exactly two parts, which become the item's two texts. "A||B" is kept, while
        // "A||B||C" or a value without the separator is skipped. The last argument is true only
        // when "whatsnew_" plus the key equals the resource entry name of whatsnew_6 or
        // whatsnew_2.
        for (key in whatsNew.keys.reversed()) {
            if (whatsNew[key] == null) continue
            val parts = whatsNew[key]!!.split("||")
            if (parts.size != 2) continue
            val actionLink = "whatsnew_$key"
            whatsNewItems.add(
                WhatsNewItem(
                    actionLink, parts[0], parts[1],
                    resources.getResourceEntryName(R.string.whatsnew_6) == actionLink || resources.getResourceEntryName(
                        R.string.whatsnew_2
                    ) == actionLink
                )
            )
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is created here, after onCreateView has already filled whatsNewItems, so
        // the adapter receives the complete list.
        val viewModelFactory = MainViewModel.Factory()
        viewModel = ViewModelProvider(this, viewModelFactory)[MainViewModel::class.java]
        binding.executePendingBindings()

        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.itemsList.layoutManager = linearLayoutManager
        binding.itemsList.adapter = WhatsNewAdapter(whatsNewItems, viewModel, this)
    }

    /**
     * Assumes the host is MainActivity; the cast throws for any other activity.
     */
    fun dismissWhatsNew() {
        (activity as MainActivity).openChat()
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Compares item.key with the same two entry names used for the flag above, and does nothing
     * for any other item. Both branches dismiss first, then either open the store listing or
     * navigate to the troubleshooting destination and hide the action bar.
     */
    fun onItemClicked(item: WhatsNewItem) {
        if (resources.getResourceEntryName(R.string.whatsnew_6) == item.key) {
            dismissWhatsNew()
            AppUtils.openStoreListing((activity as MainActivity))
        } else if (resources.getResourceEntryName(R.string.whatsnew_2) == item.key) {
            dismissWhatsNew()
            val mainActivity = activity as MainActivity
            mainActivity.navigateTo(R.id.support_troubleshoot)
            mainActivity.supportActionBar!!.hide()
        }
    }
}
