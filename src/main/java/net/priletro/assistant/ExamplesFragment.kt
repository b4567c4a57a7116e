/*
 * Shows a list of predefined example prompts and sends the chosen one to the chat. onCreateView
 * loads the localized strings with the "example_" prefix, pairs each with a bot from the global
 * config and fills exampleItems. onViewCreated, which runs after it, hands that list to a
 * SampleAdapter together with the view model and this fragment. onExampleSelected selects the
 * example's bot, may switch speech to English, sends the text as a new prompt and pops this
 * fragment off the back stack. The close button and the back key both leave through closeExamples.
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
import speech.SpeechRecognition
import com.google.android.material.snackbar.Snackbar
import java.util.Locale
import net.priletro.assistant.model.Bot
import app.ui.SampleAdapter
import app.ui.SampleItem
import app.data.AppGlobals
import app.data.GlobalVariable
import app.billing.ui.ListContainerBinding
import app.sybenia.SybeNiaFragment

class ExamplesFragment : Fragment() {
    private lateinit var binding: ListContainerBinding
    /**
     * Filled in onCreateView and read by the adapter in onViewCreated, so it must be complete
     * before the adapter is built.
     */
    private val exampleItems = ArrayList<SampleItem>()
    private lateinit var viewModel: AssistantViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = DataBindingUtil.inflate<ListContainerBinding>(inflater, R.layout.fragment_examples, container, false)
        binding = newBinding
        newBinding.lifecycleOwner = this
        newBinding.actionView.closeButton.setOnClickListener { closeExamples() }
        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed and
        // does not pile up across view recreations.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closeExamples()
            }
        })

        // load the localized example_ strings
        val map = AppGlobals.loadLocalizedStrings(App.AppHelper.appContext, "example_", App.AppHelper.settings.resolveUILanguage())
        // The fragment instance can outlive its view, so the list is cleared to avoid duplicate
        // items when the view is created again.
        exampleItems.clear()
        GlobalVariable.config?.resetBotsLocale()
        for (key in map.keys) {
            val text = map[key]
            if (text != null) {
                var bot: Bot? = null
                // Without a config the item keeps a null bot, and selecting it changes neither the
                // bot nor the locale.
                GlobalVariable.config?.let { config ->
                    bot = config.bots?.firstOrNull { bot ->
                        val key = "[${key}]"
                        bot.exampleIDs?.contains(key) == true
                    }
                    // With no matching bot a random one is taken; an empty or null bot list leaves
                    // the bot null.
                    if (bot == null) bot = config.bots?.takeIf { it.isNotEmpty() }?.random()
                }
                val item = SampleItem(text,bot)
                exampleItems.add(item)
            }
        }
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this, AssistantViewModel.ViewModelFactory())[AssistantViewModel::class.java]
        binding.refreshList()
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = SampleAdapter(exampleItems, viewModel, this)
    }

    fun closeExamples() {
        (activity as MainActivity).openChat()
        activity?.supportFragmentManager?.popBackStack()
    }

    fun onExampleSelected(item: SampleItem) {
        val activity = this.activity as MainActivity
        val bot = item.bot
        var requestedLocale: String? = null
        if (bot != null) {
            // The bot is selected and the activity notified before sendPrompt, so the prompt goes
            // to this bot.
            SybeNiaFragment.Companion.selectBot(this.requireContext(), bot) // take the example's bot
            activity.notifyBotsRefreshed()
            // select the example's locale
            if (App.AppHelper.settings.isUIlocalized()) requestedLocale = bot.locale
        }

        // switch to English when a predefined example is sent
        val text = item.text.toString()
        // An empty text skips the language switch but is still passed to sendPrompt below.
        if (text.length > 0) {
            // Requires a non-null user. Switches only when the speech engine exists, the user's
            // language is not "en", and no bot locale was requested.
            if (App.AppHelper.isSpeechInitialized() && GlobalVariable.user!!.language != "en" && requestedLocale == null) {
                // notify only if the user's language is not English and the bot gives no locale
                Snackbar.make(activity.chatView, "The language switched to English to match the example", Snackbar.LENGTH_LONG).show()
                // Recognizer and text-to-speech are both set to en-US so listening and speaking
                // stay in the same language.
                val speechRecognition = SpeechRecognition.getInstance()
                val englishLocale = Locale("en", "US")
                speechRecognition.recognizer.setLocale(englishLocale)
                speechRecognition.textToSpeech.setLocale(englishLocale)
            }
        }

        // newAgent is true for every example, and the fragment is popped only after the prompt is
        // sent.
        activity.sendPrompt(text, newAgent = true)
        this.activity?.supportFragmentManager?.popBackStack()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
