/*
 * Stores the auto-pronounce flag in the settings, then saves them.
 */
package net.priletro.assistant

object AutoPronounceListener : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        App.AppHelper.settings.autoPronounce = value
        App.AppHelper.saveSettings()
    }
}
