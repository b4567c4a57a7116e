/*
 * Shows the settings screen and fills its controls from the shared Settings and the global user.
 * onCreateView inflates the binding, and onViewCreated reads the user and settings, locks the API
 * fields for users without premium or a subscription, wires the buttons and back handling, then
 * calls refreshSettings. Preset and feature chips are Buttons built by ChipFactory: the tag holds
 * the raw name, the text shows a localized label, and text color marks whether it is selected.
 * Presets allow only one selection while features toggle freely, and getSelectedTags turns the
 * selected chips back into a comma-joined string.
 */
package net.priletro.assistant

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.click.ClickDispatcher
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayout
import app.billing.ui.SettingsBaseBinding
import locale.Language
import net.priletro.assistant.model.User
import app.ui.ButtonClickListener
import app.ui.Personality
import app.ui.PresetClickListener
import app.ui.SettingsClickListener
import app.data.AppGlobals.AppUtils
import app.data.GlobalVariable
import java.util.Random

class SettingsFragment : Fragment() {
    /**
     * binding is set in onCreateView, while mUser and mLocalSettings are set in onViewCreated;
     * refreshSettings reads them, so calling it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingsBaseBinding
    lateinit var mUser: User
    lateinit var mLocalSettings: Settings
    /**
     * Copied from Settings on each refreshSettings call.
     */
    var voiceSpeed: Float? = null
    var guiLocaleCode: String? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if no user has been stored in GlobalVariable yet.
        mUser = GlobalVariable.user!!
        mLocalSettings = App.AppHelper.getSettings()

        // API key and model can only be edited by premium or subscribed users
        if (!mUser.checkIsPremium() && !mUser.checkHasSubscription()) {
            binding.editApiKey.isEnabled = false
            binding.editApiKey.setText(R.string.premium_only)
            binding.editApiModel.isEnabled = false
            binding.editApiModel.setText(R.string.premium_only)
        } else {
            // Set model options and key
            binding.editApiKey.setText(mUser.apiKey)
            binding.editApiModel.setText(mUser.apiModel)
        }
        binding.buttonSecondary
            .setOnClickListener(SettingsClickListener(1, this))
        binding.buttonPrimary
            .setOnClickListener(ClickDispatcher(this, 3))

        // On back, return to the chat screen
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                // The callback is tied to viewLifecycleOwner, so it is removed when this view is
                // destroyed; it opens the chat before popping this fragment.
                override fun handleOnBackPressed() {
                    (activity as MainActivity).openChat()
                    activity?.supportFragmentManager?.popBackStack()
                }
            })
        // Runs only after mUser and mLocalSettings are assigned above, since it reads them.
        refreshSettings()
    }

    /**
     * valueOf throws IllegalArgumentException for a name outside Personality; the description is
     * split on commas, and every resulting chip starts selected as a non-preset.
     */
    fun loadFeatures(personality: String) {
        val descs = Personality.valueOf(personality).description.split(",")
        populateFlexbox(descs, binding.flexboxFeatures, true, false)
    }

    fun populateFlexbox(
        list: List<String>, flexboxLayout: FlexboxLayout, isSelected: Boolean, isPreset: Boolean
    ) {
        flexboxLayout.flexDirection = FlexDirection.ROW
        // Clearing first lets repeated calls replace the chips instead of appending to them.
        flexboxLayout.removeAllViews()
        for (itemString in list) {
            // flexboxLayout.children is a lazy sequence read each time it is iterated, so a chip's
            // click listener sees every chip added after it, including later ones.
            val btn: Button = ChipFactory.createChip(
                itemString.trim(), isSelected, isPreset,
                flexboxLayout.children, requireContext()
            )
            flexboxLayout.addView(btn)
        }
    }

    fun refreshSettings() {
        val ctx = requireContext()

        val temperature = mLocalSettings.modelTemperature
        // Null, out-of-range and NaN values all fall back to the midpoint, since every comparison
        // with NaN is false.
        if (temperature == null || !(temperature >= 0.0 && temperature <= 1.0)) {
            binding.modelTemperature.progress = 50
        } else {
            /*
             * Map from range 0-1.0 to 0-100
             */
            val progress = (temperature * 100).toInt()
            // toInt truncates toward zero, so 0.75 gives 75 and a product just under a whole
            // number drops to the one below.
            binding.modelTemperature.progress = progress
        }
        val historyMemory = mLocalSettings.historyMemory
        // Accepted range is 0 to 2000, with 500 as the fallback; maxReplyLength below uses 0 to
        // 1000, with 250 as the fallback.
        if (historyMemory == null || historyMemory < 0 || historyMemory > 2000) {
            binding.historyMemory.progress = 500
        } else {
            binding.historyMemory.progress = historyMemory
        }
        val maxReplyLength = mLocalSettings.maxReplyLength
        if (maxReplyLength == null || maxReplyLength < 0 || maxReplyLength > 1000) {
            binding.maxReplyLength.progress = 250
        } else {
            binding.maxReplyLength.progress = maxReplyLength
        }

        // A missing personality defaults to "Helpful", which still selects nothing if that name is
        // not a Personality entry.
        val botPersonality = mLocalSettings.botPersonality ?: "Helpful"
        // Initialize with button tags
        val personalities = Personality.values().map { it.name }
        // Preset chips start unselected; the saved one is selected just below.
        populateFlexbox(personalities, binding.flexboxPresets, false, true)
        val personalityList = Personality.values().map { it.name }
        if (personalityList.contains(botPersonality)) {
            val presetNames: List<String> = listOf(botPersonality)
            // Enum names are unique, so at most one chip matches.
            val presets = binding.flexboxPresets.children.filter { (it as Button).tag in presetNames }
                .map { it as Button }

            for (preset in presets) {
                preset.isSelected = true
                ChipFactory.updateChipColor(preset, ctx)
            }
        }

        // Initialize presets
        val presets = binding.flexboxPresets.children.filterIsInstance<Button>()


        // Replaces the ButtonClickListener that createChip attached, so preset clicks go through
        // PresetClickListener with this fragment.
        presets
            .forEach {
                it.setOnClickListener(
                    PresetClickListener(this, it)
                )
            }


        // A saved personality that is no longer a preset loads no features.
        if (personalityList.contains(botPersonality)) loadFeatures(botPersonality)

        // loadFeatures left every feature chip selected; here the chips whose tag is missing from
        // the saved list are turned off. Entries are not trimmed, so a saved "a, b" keeps "a" but
        // deselects the chip tagged "b". A null or empty value leaves every chip selected.
        val botFeatures = mLocalSettings.botFeatures
        if (!botFeatures.isNullOrEmpty()) {
            val descs = botFeatures.split(",")
            val chips = binding.flexboxFeatures.children.filter { it.tag !in descs }.map { it as Button }
            for (chip in chips) {
                chip.isSelected = false
                ChipFactory.updateChipColor(chip, ctx)
            }
        }

        // The switches show the inverse of the stored disable flags.
        binding.switchNotificationPanel.isChecked = !mLocalSettings.disableNotificationPanel

        binding.switchMediaButtons.isChecked = !mLocalSettings.disableMediaButtons
        voiceSpeed = mLocalSettings.voiceSpeed
        SpeedSpinnerAdapter.SpeedSpinnerHelper.setUp(
            binding.voiceSpeed, ctx, mLocalSettings
        )
        // Initialize Locale Spinner
        guiLocaleCode = mLocalSettings.GUILocaleCode
        // The list keeps enum order, so spinner positions match Language order.
        val languageTxtList = Language.values().map { language: Language ->
            language.languageName
        }
        val languageTxts = languageTxtList.toTypedArray()
        val spinnerAdapter: ArrayAdapter<String> = SpeedSpinnerAdapter(ctx, languageTxts)
        spinnerAdapter.setDropDownViewResource(R.layout.control_spinner_dropdown_item)
        binding.GUILanguage.adapter = spinnerAdapter
        binding.GUILanguage.onItemSelectedListener = LocaleSpinnerListener(languageTxts)
        // An unmatched or null locale code falls back to the "English" entry.
        val language = Language.values().firstOrNull {
            it.localeCode == App.AppHelper.getSettings().GUILocaleCode
        }
        var languageString: String? = null
        if (language != null) {
            languageString = language.languageName
        }
        if (languageString == null) {
            languageString = "English"
        }
        val position: Int = spinnerAdapter.getPosition(languageString)
        binding.GUILanguage.setSelection(position)
    }

    internal object ChipFactory {
        @JvmStatic
        fun createChip(
            text: String, isSelected: Boolean, isPreset: Boolean, chips: Sequence<View>?, ctx: Context
        ): Button {
            val btn = Button(ctx)
            // The id is drawn from 0 up to, but not including, 1000000000.
            btn.id = Random().nextInt(1000000000)
            // The tag keeps the raw text, which the matching in refreshSettings and
            // getSelectedTags relies on; only the visible text is localized.
            btn.tag = text
            btn.text = AppUtils.getLocalizedResourceString(ctx, text)
            btn.isAllCaps = false
            btn.isSelected = isSelected
            updateChipColor(btn, ctx)
            // The background is the same outline for every chip, so selection shows only through
            // text color.
            btn.setBackgroundResource(R.drawable.btn_rounded_accent_outline)
            btn.setOnClickListener(
                ButtonClickListener(isPreset, chips, ctx)
            )
            return btn
        }

        @JvmStatic
        fun toggleChip(ctx: Context, view: View?, chips: Sequence<View>?, isPreset: Boolean) {
            val btn = view as Button

            if (isPreset) {
                if (btn.isSelected) {
                    return
                } else {
                    btn.isSelected = true
                    updateChipColor(btn, ctx)
                    // Only one preset can be selected at a time
                    chips!!.filter {
                        (it as Button).isSelected && it !== btn
                    }.forEach {
                        it.isSelected = false
                        updateChipColor(it as Button, ctx)
                    }
                }
            } else {
                btn.isSelected = !btn.isSelected
                updateChipColor(btn, ctx)
            }
        }

        @JvmStatic
        fun updateChipColor(btn: Button, ctx: Context) {
            val color: Int
            if (btn.isSelected) {
                color = R.color.colorPrimary
                btn.setTextColor(ContextCompat.getColor(ctx, color))
            } else {
                color = R.color.onPrimary
                btn.setTextColor(ContextCompat.getColor(ctx, color))
            }
        }
    }

    private object ButtonTagMapper : Function1<View, Any?> {
        override fun invoke(view: View): Any? {
            return (view as Button).tag
        }
    }

    private object SelectedButtonFilter : Function1<View, Boolean> {
        override fun invoke(view: View): Boolean {
            // Non-Button children are filtered out here, which keeps the cast in ButtonTagMapper
            // from failing.
            return view is Button && view.isSelected
        }

    }

    companion object {
        const val NONE = 0
        const val CLASS_INIT = NONE

        // ButtonClickListener reaches the chip toggle through the companion.
        fun toggleChip(ctx: Context, view: View?, chips: Sequence<View>?, isPreset: Boolean) =
            ChipFactory.toggleChip(ctx, view, chips, isPreset)

        @JvmStatic
        fun startsWithRestricted(desc: Editable): Boolean {
            return arrayOf("disabled", "premium").any { it ->
                desc.startsWith(it, true)
            }
        }

        @JvmStatic
        fun getSelectedTags(flexbox: FlexboxLayout): String {
            return flexbox.children.filter(SelectedButtonFilter

            ).map(ButtonTagMapper
            ).joinToString(",")
        }
    }
}

// The companion helpers in the instance form SettingsClickListener calls them in.
fun SettingsFragment.startsWithRestricted(desc: Editable): Boolean = SettingsFragment.startsWithRestricted(desc)

fun SettingsFragment.getSelectedTags(flexbox: FlexboxLayout): String = SettingsFragment.getSelectedTags(flexbox)
