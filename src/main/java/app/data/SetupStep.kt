/*
 * Describes one troubleshooting row: its type, the texts shown and the callback run when the user
 * acts on it. refreshStatus sets the completed and actionRequired flags from live app and device
 * state. It runs once at construction and again on each call to refresh or refreshStatus, so the
 * flags reflect state only as of the last call.
 */
package app.data

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.PowerManager
import androidx.core.content.ContextCompat
import net.priletro.assistant.App
import app.ui2.VoiceHelper

class SetupStep(
    val type: Int,
    // Fields, as the troubleshoot row binding reads them
    @JvmField
    val title: String?,
    @JvmField
    val description: String,
    @JvmField
    val callback: (SetupStep) -> Unit
) {
    /**
     * Only type 1 sets this true; the other handled types set it false.
     */
    var completed = false
    var actionRequired = false

    init {
        completed = false
        actionRequired = false
        // Runs during construction, so a new step already carries current flags.
        refreshStatus()
    }

    // The same check under the name LoginSimpleDark uses
    fun refresh() = refreshStatus()

    fun refreshStatus() {
        // The branch is chosen by the 0-based position of the 1-based type. Any other value leaves
        // both flags false.
        when (type - 1) {
            // App update required or recommended
            0 -> {
                completed = true
                val version = GlobalVariable.version
                val buildNumber = App.buildNumber
                // Action is needed only when the server version has a higher versionCode than this
                // build and is marked required or recommended. A missing version or build number
                // means no action.
                if (version != null && buildNumber != null && buildNumber < version.versionCode && (version.isUpdateRequired || version.isUpdateRecommended)) {
                    actionRequired = true
                } else {
                    actionRequired = false
                }
            }
            // Battery optimization
            1 -> {
                completed = false
                val powerManager = App.AppHelper.getAppContext().getSystemService(Context.POWER_SERVICE) as PowerManager
                // Action is needed while the app is still subject to battery optimization.
                actionRequired = !powerManager.isIgnoringBatteryOptimizations(App.AppHelper.getAppContext().applicationContext.packageName)
            }
            // Microphone and internet permissions
            2 -> {
                completed = false
                val context = App.AppHelper.getAppContext()
                val permissionsRequired = arrayListOf<String>()
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    permissionsRequired.add(Manifest.permission.RECORD_AUDIO)
                }
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
                    permissionsRequired.add(Manifest.permission.INTERNET)
                }
                // Same test as checkAndRequestPermissions, but through the application context:
                // either permission missing means action is needed.
                actionRequired = !permissionsRequired.isEmpty()

            }
            // Voice assistant
            3 -> {
                completed = false
                // Action is needed while VoiceHelper.enabled is false.
                actionRequired = !VoiceHelper.enabled
            }
        }
    }

}
