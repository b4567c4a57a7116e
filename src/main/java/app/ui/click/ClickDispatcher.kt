/*
 * Routes clicks from several screens through one listener: kind selects the action and target is
 * cast to the screen or dialog that action needs, so the two must be paired when it is
 * constructed. Kinds 0 to 5 map to the companion constants, and any other value treats target as a
 * Dialog and dismisses it. Saving a bot profile compares the slider values with the bot and
 * persists only when something changed. Logout stops playback and speech, clears the global
 * session under its lock and restarts at the login screen with a cleared task.
 */
package app.ui.click

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.google.firebase.auth.FirebaseAuth
import app.sybenia.SybeNiaFragment
import app.data.AppGlobals.AppUtils
import app.data.GlobalVariable
import app.monetization.MakePurchaseFragment
import app.ui2.VoiceHelper
import net.priletro.assistant.App
import net.priletro.assistant.BotProfileFragment
import net.priletro.assistant.MainActivity
import net.priletro.assistant.R
import net.priletro.assistant.SettingsFragment
import net.priletro.assistant.integration.PlayerService
import net.priletro.assistant.screens.LoginSimpleDark
import speech.SpeechRecognition

class ClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            KIND_INPUT_CLEAR -> {
                val fragment = target as InputFragment
                // If the input view is null, nothing is cleared and resetInput is not called.
                fragment.inputField?.let {
                    it.text?.clear()
                    fragment.resetInput()
                }
            }
            KIND_BOT_PROFILE_SAVE -> {
                val fragment = target as BotProfileFragment
                // Without a connection the click does nothing and the form stays as it is.
                if (!AppUtils.checkInternetConnection(fragment.requireActivity())) return
                val mainActivity = fragment.activity as MainActivity
                // An example bot becomes the user's own copy: the read-only notice is hidden, the
                // fields are disabled, the flag is cleared on both fragment and bot, it is saved
                // as new, and the button label switches to save.
                if (fragment.isExample) {
                    fragment.binding!!.txtReadOnly.visibility = View.GONE
                    BotProfileFragment.setEnabledRecursive(fragment.binding!!.root, false)
                    fragment.isExample = false
                    fragment.bot!!.isExample = false
                    fragment.saveNewBot(mainActivity)
                    fragment.binding!!.btnSave.text = fragment.getString(R.string.save)
                } else {
                    // In create mode the bot is saved as new and then, if still online, also goes
                    // through the change check below, so its slider values can still trigger an
                    // update.
                    if (fragment.isCreateMode) fragment.saveNewBot(mainActivity)
                    if (!AppUtils.checkInternetConnection(fragment.requireActivity())) return
                    val bot = fragment.bot!!
                    var changed = false
                    // The temperature slider holds hundredths: progress 70 gives 0.7.
                    val temperature = fragment.binding!!.seekbarTemperature.progress / 100.0
                    if (bot.modelTemperature != temperature) { bot.modelTemperature = temperature; changed = true }
                    val history = fragment.binding!!.seekbarHistoryMemory.progress
                    if (bot.historyMemory != history) { bot.historyMemory = history; changed = true }
                    val maxReply = fragment.binding!!.seekbarMaxReplyLength.progress
                    if (bot.maxReplyLength != maxReply) { bot.maxReplyLength = maxReply; changed = true }

                    // The speech rate changes live only when this bot is the selected one; for any
                    // other bot the new speed just counts as a change.
                    if (bot.voiceSpeed != null && fragment.voiceSpeed != bot.voiceSpeed) {
                        if (App.settings().botSelected != null) {
                            if (App.settings().botSelected!!.ref == bot.ref) { // Applying new bot settings
                                SpeechRecognition.getInstance().textToSpeech.setSpeechRate(bot.voiceSpeed!!)
                            }
                        }
                        changed = true
                    }

                    if (fragment.isNameRandomized) {
                        VoiceHelper.setVoiceOrBest(bot.voice, bot.locale, false)
                        changed = true
                    }

                    // hasChanged covers edits made elsewhere in the fragment; with no change
                    // nothing is selected or updated, but the screen still closes and the chat
                    // still opens.
                    if (changed || bot.hasChanged) {
                        App.settings().selectBot(bot, false)
                        fragment.user!!.updateBot(bot)
                    }
                    fragment.activity?.supportFragmentManager?.popBackStack()
                    if (fragment.isImageRandomized) mainActivity.updateHeaderImages()
                    mainActivity.openChat()
                }
            }
            KIND_MAIN_LOGOUT -> {
                val activity = target as MainActivity
                // The pending job is cancelled and its reference cleared before the rest of the
                // session is torn down.
                activity.pendingJob?.cancel(null)
                activity.pendingJob = null
                PlayerService.isRunning = false
                activity.stopService(Intent(activity, PlayerService::class.java))
                // If getInstance throws, there is no speech engine to stop, so stopSpeech is
                // skipped.
                val speechReady = try {
                    SpeechRecognition.getInstance(); true
                } catch (e: Exception) { false }
                if (speechReady) activity.stopSpeech()
                App.settings().selectBot(null)
                // The session globals are reset together under GlobalVariable.lock, so code
                // synchronizing on the same lock sees either the old session or the fully cleared
                // one.
                synchronized(GlobalVariable.lock) {
                    GlobalVariable.isPremium = false
                    GlobalVariable.user = null
                    GlobalVariable.config = null
                    GlobalVariable.tokens = 0
                    GlobalVariable.pendingItems = ArrayList()
                    GlobalVariable.profileLoaded = false
                }
                // Only an account with an unverified email is signed out of FirebaseAuth here; a
                // verified account stays signed in.
                FirebaseAuth.getInstance().currentUser?.apply { if (!isEmailVerified) FirebaseAuth.getInstance().signOut() }
                // NEW_TASK with CLEAR_TASK drops the whole back stack, so back cannot return to
                // the logged-out screens; the extra marks the logout as intentional for the login
                // screen.
                val intent = Intent(activity, LoginSimpleDark::class.java)
                    .putExtra("isIntentionalLogout", true)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                activity.finish()
            }
            KIND_SETTINGS_RESET -> {
                val fragment = target as SettingsFragment
                // These fields are set to null and the panel flag to false, then refreshSettings
                // redraws the screen from the reset values.
                fragment.mLocalSettings.modelTemperature = null
                fragment.mLocalSettings.historyMemory = null
                fragment.mLocalSettings.maxReplyLength = null
                fragment.mLocalSettings.botPersonality = null
                fragment.mLocalSettings.botFeatures = null
                fragment.mLocalSettings.voiceSpeed = null
                // The notification panel goes back to its default: shown.
                fragment.mLocalSettings.disableNotificationPanel = false
                fragment.refreshSettings()
            }
            KIND_MONEY_CLOSE -> {
                val fragment = target as MakePurchaseFragment
                fragment.closeAndReturnToMain()
            }
            KIND_BOTS_LIST_EXIT_SELECTION -> {
                val fragment = target as SybeNiaFragment
                fragment.exitSelection()
            }
            else -> { // any other kind dismisses the dialog
                val dialog = target as Dialog
                dialog.dismiss()
            }
        }
    }

    companion object {
        /**
         * These are the kind codes passed to the constructor; a new kind needs its own branch,
         * since any unmatched code falls through to the dialog branch.
         */
        const val KIND_INPUT_CLEAR = 0
        const val KIND_BOT_PROFILE_SAVE = 1
        const val KIND_MAIN_LOGOUT = 2
        const val KIND_SETTINGS_RESET = 3
        const val KIND_MONEY_CLOSE = 4
        const val KIND_BOTS_LIST_EXIT_SELECTION = 5
    }
}
