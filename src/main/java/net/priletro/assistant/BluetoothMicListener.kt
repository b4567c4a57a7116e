/*
 * Stores the Bluetooth headset mic flag in settings, then saves them.
 */
package net.priletro.assistant

object BluetoothMicListener : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        App.AppHelper.settings.useBluetoothHeadsetMic = value
        App.AppHelper.saveSettings()
    }
}
