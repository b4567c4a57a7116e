/*
 * Stores the auto-send flag in the settings, then saves them.
 */
package net.priletro.assistant

object  AutoSendListener : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        App.AppHelper.settings.autoSend = value
        App.AppHelper.saveSettings()
    }
}
