/*
 * Holds the user's preferences and works out the value in effect for each one, letting a selected
 * Bot override them. Most resolve methods return the bot's value when a bot is selected and that
 * value is non-null, and fall back to the stored setting otherwise. resolveName, resolveTopic and
 * resolveLocale use other fallbacks. botSelected changes only through selectBot, which also
 * persists the settings, or through releaseExampleBotBeforeLoadIfSelected. Several methods act on
 * App.getSettings() rather than on this instance.
 */
package net.priletro.assistant

import androidx.annotation.Keep
import app.data.GlobalVariable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.priletro.assistant.integration.PlayerService
import net.priletro.assistant.model.Bot
import net.priletro.assistant.model.VoiceSpeedHolder
import java.util.Date
import java.util.Locale
import locale.Language

@Keep
class Settings(
    var splashShown: Boolean = false,
    var runCount: Int = 0,
    var autoPronounce: Boolean = true,
    var autoListen: Boolean = true,
    var autoSend: Boolean = true,
    var autoListenOnStart: Boolean = false,
    showAdsForCredits: Boolean = false,
    var voiceIsFemale: Boolean? = null,
    var voiceName: String? = null,
    @get:JvmName("voiceSpeedValue") @set:JvmName("voiceSpeedValue")
    var voiceSpeed: Float? = null,
    var micBeepSound: Boolean = true,
    var useBluetoothHeadsetMic: Boolean = true,
    var modelTemperature: Double? = null,
    var historyMemory: Int? = null,
    var maxReplyLength: Int? = null,
    var botPersonality: String? = null,
    var botFeatures: String? = null,
    var botRole: String? = null,
    var botStyle: String? = null,
    var batteryDialogShown: Date? = null,
    var batteryDialogIgnore: Boolean = false,
    var userName: String? = null,
    var topic: String? = null,
    var lastWhatsNewVersionShown: String? = null,
    var GUILocaleCode: String? = null,
    var disableNotificationPanel: Boolean = false,
    var disableMediaButtons: Boolean = false
) : VoiceSpeedHolder {
    var showAdsForCredits: Boolean = showAdsForCredits
    /**
     * Defaults to true and, unlike the other flags, is not a constructor parameter.
     */
    var isAnonymousDisabled: Boolean = true

    // Other names callers use for the two fields above (one value each)
    var anonymousDisabled: Boolean
        @JvmName("anonymousDisabledValue") get() = isAnonymousDisabled
        /**
         * Renamed on the JVM because the default setter name setAnonymousDisabled is already taken
         * by the setter of isAnonymousDisabled.
         */
        @JvmName("anonymousDisabledValue") set(value) { isAnonymousDisabled = value }
    var guiLocaleCode: String?
        get() = GUILocaleCode
        set(value) { GUILocaleCode = value }

    // The VoiceSpeedHolder (Java interface) accessors of voiceSpeed
    override fun getVoiceSpeed(): Float? = voiceSpeed

    /**
     * Written out as overrides because the property's own accessors are renamed to voiceSpeedValue
     * on the JVM, which avoids a clash with these interface signatures.
     */
    override fun setVoiceSpeed(voiceSpeed: Float?) {
        this.voiceSpeed = voiceSpeed
    }

    // Bot whose values take precedence in the resolve* methods
    var botSelected: Bot? = null
        /**
         * Outside code can change the selection only through selectBot or the release method.
         */
        private set

    fun releaseExampleBotBeforeLoadIfSelected() {
        // Only an example bot is released; a user bot stays selected.
        if (botSelected != null) {
            // If the selected bot is example
            if (botSelected!!.isExample) {
                // Just release bot selected
                botSelected = null
            }
        }
    }

    fun isLocalizationSupported(langCode: String): Boolean {
        // Uses a substring match on each Language code, so a code that merely contains langCode
        // counts as supported.
        return Language.values().any { it.code.contains(langCode) }
    }

    fun isUIlocalized(): Boolean {
        // English is never reported as localized, even when it is supported.
        return resolveUILanguage() != "en" && isLocalizationSupported(resolveUILanguage())
    }

    fun resolveFeatures(): String? {
        if (botSelected != null) {
            return botSelected!!.features ?: botFeatures
        }
        return botFeatures
    }

    fun resolveHistoryMemory(): Int? {
        if (botSelected != null) {
            return botSelected!!.historyMemory ?: historyMemory
        }
        return historyMemory
    }

    fun resolveIsFemale(): Boolean? {
        if (botSelected != null) {
            return botSelected!!.voiceIsFemale ?: voiceIsFemale
        }
        return voiceIsFemale
    }

    fun resolveLocale(): String? {
        if (botSelected != null) {
            // Falls back to the current user's locale rather than a stored setting, and gives null
            // when no user is set.
            return botSelected!!.locale ?: GlobalVariable.user?.locale
        }
        return GlobalVariable.user?.locale
    }

    fun resolveMaxReplyLength(): Int? {
        if (botSelected != null) {
            return botSelected!!.maxReplyLength ?: maxReplyLength
        }
        return maxReplyLength
    }

    fun resolveModelTemperature(): Double? {
        if (botSelected != null) {
            return botSelected!!.modelTemperature ?: modelTemperature
        }
        return modelTemperature
    }

    fun resolveName(): String {
        if (botSelected != null) {
            return botSelected!!.name ?: "AiCogni"
        }
        return "AiCogni"
    }

    fun resolvePersonality(): String? {
        if (botSelected != null) {
            return botSelected!!.personality ?: botPersonality
        }
        return botPersonality
    }

    fun resolveRole(): String? {
        if (botSelected != null) {
            return botSelected!!.role ?: botRole
        }
        return botRole
    }

    fun resolveStyle(): String? {
        if (botSelected != null) {
            return botSelected!!.style ?: botStyle
        }
        return botStyle
    }

    fun resolveTopic(): String {
        if (botSelected != null) {
            // With a bot selected, only the bot's topic counts: a null bot topic gives an empty
            // string, not the stored topic.
            return botSelected!!.topic ?: ""
        }
        return topic ?: ""
    }

    fun resolveUILanguage(): String {
        // Keeps the part before the first underscore, so "en_US" gives "en".
        return resolveUILocale().split("_")[0]
    }

    fun resolveUILocale(): String {
        // Reads and writes the app-wide Settings, which need not be this instance.
        val settings: Settings = App.getSettings()
        if (settings.GUILocaleCode.isNullOrEmpty()) {
            val lang: String = Locale.getDefault().language
            // A supported device language is cached in GUILocaleCode as the full locale string, so
            // later calls skip the device check. An unsupported one returns en_US and caches
            // nothing.
            if (settings.isLocalizationSupported(lang)) {
                settings.GUILocaleCode = Locale.getDefault().toString()
                return settings.GUILocaleCode!!
            }
            return "en_US"
        }
        return settings.GUILocaleCode!!
    }

    fun resolveVoiceName(): String? {
        if (botSelected != null) {
            return botSelected!!.voice ?: voiceName
        }
        return voiceName
    }

    fun resolveVoiceSpeed(): Float? {
        if (botSelected != null) {
            return botSelected!!.voiceSpeed ?: voiceSpeed
        }
        return voiceSpeed
    }

    /**
     * Selects a bot and saves the settings.
     *
     * @param botSelected bot selected
     */
    fun selectBot(botSelected: Bot?, fromExampleBot: Boolean = true) {
        val settings = App.getSettings()
        // When the previous selection is a user bot and fromExampleBot is true, that bot is first
        // written back to the user through updateBot. An example bot is never saved this way.
        if (settings.botSelected != null && !settings.botSelected!!.isExample && fromExampleBot) {
            val user = GlobalVariable.user
            if (user != null) {
                user.updateBot(settings.botSelected!!)
            }
        }
        settings.botSelected = botSelected

        // Finally, save settings
        CoroutineScope(Dispatchers.IO).launch {
            App.AppHelper.saveSettings()
            PlayerService.Companion.buildNotification(
                App.AppHelper.getAppContext(),
                "Speak", 0
            )
        }
    }
}
