/*
 * Handles a click for two screens, and `kind` picks which one: kind 0 asks a `BotProfileFragment`
 * to randomize its name, and any other value treats the fragment as a `SettingsFragment` and saves
 * its form. For settings, the API key and model are checked and saved first, but only for premium
 * or subscribed users who have an internet connection. If the model check fails, the form scrolls
 * to that field and nothing else is saved. Otherwise each control is compared with
 * `frag.mLocalSettings`, changed values are written back, and the method saves and opens the chat.
 */
package app.ui

import android.content.res.Configuration
import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import app.ui2.VoiceHelper
import app.data.AppGlobals.AppUtils
import net.priletro.assistant.App
import net.priletro.assistant.BotProfileFragment
import net.priletro.assistant.MainActivity
import net.priletro.assistant.SettingsFragment
import net.priletro.assistant.getSelectedTags
import net.priletro.assistant.startsWithRestricted
import speech.SpeechRecognition
import java.util.Locale

/**
 * `fragment` must match `kind`, because `onClick` casts it without a check: a `BotProfileFragment`
 * for kind 0 and a `SettingsFragment` otherwise, or the cast throws `ClassCastException`.
 */
class SettingsClickListener(val kind: Int, val fragment: Fragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> (fragment as BotProfileFragment).randomizeName()
            else -> (fragment as SettingsFragment).let { frag ->
                var modified = false
                val binding = frag.binding
                // API key and model are only checked and saved for premium or subscribed users
                var okToSaveSettings = true
                if (frag.mUser.checkIsPremium() || frag.mUser.checkHasSubscription()) {
                    if (AppUtils.checkInternetConnection(frag.requireActivity())) {
                        val okToSaveAPIKey: Boolean

                        // Model name
                        var modelName = binding.etApiModel.text.toString()
                        // There are three cases. A model without an API key is rejected, an empty
                        // model or one starting with "gpt-" passes, and any other model, such as
                        // "llama-3", is rejected with a prefix message.
                        if (modelName.isNotEmpty() && TextUtils.isEmpty(binding.apiKeyEdit.text.toString())) {
                            okToSaveAPIKey = false
                            binding.etApiModel.error =
                                "Model is used only when API key is set. Set API key or clear this field."
                        } else if (modelName.isEmpty() || modelName.startsWith("gpt-")) {
                            okToSaveAPIKey = true
                            binding.etApiModel.error = null
                        } else {
                            okToSaveAPIKey = false
                            binding.etApiModel.error = "Model must start with 'gpt-'"
                        }

                        if (!okToSaveAPIKey) {
                            // Scroll to the model field to reveal its error
                            val location = IntArray(2)
                            binding.etApiModel.getLocationOnScreen(location)
                            // The field's on-screen coordinates are passed straight to the nested
                            // content as the scroll target.
                            binding.nestedContent.smoothScrollTo(location[0], location[1])
                            binding.etApiModel.requestFocus()
                            // Clearing this flag blocks the whole save below, so no setting is
                            // stored, the chat is not opened and the user stays on the form with
                            // the error shown.
                            okToSaveSettings = false
                        } else run saveKey@{
                            val api = binding.apiKeyEdit.text
                            var saveApi = false
                            if (api != null) {
                                if (frag.startsWithRestricted(api)) return@saveKey
                                saveApi = true
                            }
                            val model = binding.etApiModel.text
                            if (model != null) {
                                if (frag.startsWithRestricted(model)) return@saveKey
                                saveApi = true
                            }
                            // `saveApi` is true when either text is non-null. Both values are
                            // trimmed and quotes are stripped from the model, so " gpt-'4' " is
                            // saved as "gpt-4".
                            if (saveApi) {
                                frag.mUser.saveAPIKey(
                                    api.toString().trim(), model.toString().trim().replace("'", "")
                                )
                            }
                        }
                    }
                }

                if (okToSaveSettings) {
                    // Seek bar progress is read as hundredths, so a progress of 70 gives a
                    // temperature of 0.7.
                    val modelTemperature = binding.temperatureSeekBar.progress.toDouble() / 100.0
                    if (frag.mLocalSettings.modelTemperature == null || frag.mLocalSettings.modelTemperature != modelTemperature) {
                        frag.mLocalSettings.modelTemperature = modelTemperature
                        modified = true
                    }
                    val historyMemory = binding.historyMemorySeekBar.progress
                    if (frag.mLocalSettings.historyMemory == null ||

                        frag.mLocalSettings.historyMemory != historyMemory) {
                        frag.mLocalSettings.historyMemory = historyMemory
                        modified = true
                    }
                    val maxReplyLength = binding.maxReplyLengthSeekBar.progress
                    if (frag.mLocalSettings.maxReplyLength == null ||

                        frag.mLocalSettings.maxReplyLength != maxReplyLength) {
                        frag.mLocalSettings.maxReplyLength = maxReplyLength
                        modified = true
                    }
                    val personality = frag.getSelectedTags(binding.flexboxPresets)
                    if (frag.mLocalSettings.botPersonality != personality) {
                        frag.mLocalSettings.botPersonality = personality
                        modified = true
                    }

                    val disableNotificationPanel = !binding.notificationSwitch.isChecked
                    if (frag.mLocalSettings.disableNotificationPanel != disableNotificationPanel) {
                        frag.mLocalSettings.disableNotificationPanel = disableNotificationPanel
                        modified = true
                    }
                    val disableMediaButtons = !binding.mediaButtonsSwitch.isChecked
                    if (frag.mLocalSettings.disableMediaButtons != disableMediaButtons) {
                        frag.mLocalSettings.disableMediaButtons = disableMediaButtons
                        modified = true
                    }
                    val features = frag.getSelectedTags(binding.flexboxFeatures)
                    // Unlike the other fields, features are written whenever at least one tag is
                    // selected, so `modified` is set even if the selection is unchanged. An empty
                    // selection leaves the stored features as they were.
                    if (features.isNotEmpty()) {
                        frag.mLocalSettings.botFeatures = features
                        modified = true
                    }
                    // This branch applies the stored speed to the shared text-to-speech engine
                    // when it differs from the fragment's `voiceSpeed`. It does not write
                    // `mLocalSettings` here.
                    if (frag.mLocalSettings.voiceSpeed != null &&
                        frag.voiceSpeed != frag.mLocalSettings.voiceSpeed) {

                        SpeechRecognition.getInstance().textToSpeech.setSpeechRate(frag.mLocalSettings.voiceSpeed!!)
                        modified = true
                    }

                    // This runs when the stored locale code differs from the fragment's
                    // `guiLocaleCode`. If `localeFromTag` returns null, nothing is applied, but
                    // `modified` is still set.
                    if (frag.mLocalSettings.guiLocaleCode != null &&
                        frag.guiLocaleCode != frag.mLocalSettings.guiLocaleCode) {

                        // user locale changed
                        val activity = frag.requireActivity()
                        val code = frag.mLocalSettings.guiLocaleCode!!
                        val locale = VoiceHelper.localeFromTag(code)
                        if (locale != null) {
                            Locale.setDefault(locale)

                            val resources: Resources = activity.resources
                            val configuration: Configuration = resources.configuration
                            configuration.setLocale(locale)
                            resources.updateConfiguration(
                                configuration, resources.displayMetrics
                            )

                            // `recreate` rebuilds the activity with the new configuration. It is
                            // called before the save and the `openChat` call that follow.
                            activity.recreate()
                        }
                        modified = true
                    }

                    // Save changes
                    if (modified) {
                        // Settings are persisted only when at least one field changed. After that
                        // the fragment's activity is cast to `MainActivity` to open the chat,
                        // whether or not anything changed.
                        App.saveSettings()
                    }
                    (frag.activity as MainActivity).openChat()
                }
            }
        }
    }

}
