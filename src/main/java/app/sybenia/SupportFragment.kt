package app.sybenia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.activity.ComponentActivity
import androidx.databinding.d_2
import androidx.fragment.app.q
import app.billing.ui.AbstractTroubleshootBinding
import app.data.AppGlobals
import app.data.BatteryOptimizationAction
import app.data.PermissionRequester
import app.data.ResultHandler
import app.data.SetupStep
import app.data.VersionCheckAction
import app.ui.click.ClickHandler
import e.b_2
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference
import net.priletro.assistant.App
import net.priletro.assistant.MainActivity
import net.priletro.assistant.R

class SupportFragment : q() {
    private var binding: AbstractTroubleshootBinding? = null
    private val permissionLauncher: androidx.fragment.app.p_2
    private val troubleItems = ArrayList<SetupStep>()
    companion object {
        const val defaultCode: Int = 0
    }

    init {
        val currentDate = AppGlobals.lastNetworkCheck
        // Registers the multiple-permissions launcher; only allowed before the fragment is created
        val contract = b_2()
        val callback = ResultHandler(this)
        val registryProvider = androidx.fragment.app.r_2(this)
        if (a_4 > 1) {
            throw IllegalStateException(
                "Fragment $this is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate())."
            )
        }
        val launcherRef = AtomicReference<Any?>()
        val registration = androidx.fragment.app.s_2(this, registryProvider, launcherRef, contract, callback)
        // If a_4 is already at least 0, it registers now. Otherwise the registration waits in j0
        // until later.
        if (a_4 >= 0) {
            registration.a()
        } else {
            j0.add(registration)
        }
        permissionLauncher = androidx.fragment.app.p_2(launcherRef)
    }

    override fun C(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = d_2.b(inflater, R.layout.fragment_support, container) as AbstractTroubleshootBinding
        val fragmentBinding = binding!!
        fragmentBinding.U(this)
        // The view can be created again after E() clears the binding, so the steps are rebuilt
        // rather than appended twice.
        troubleItems.clear()
        // Step ids 1, 2 and 3 follow this order: version, battery, microphone.
        troubleItems.add(createVersionCheckStep().also { fragmentBinding.troubleVersion.setModel(it) })
        troubleItems.add(createBatteryOptimizationStep().also { fragmentBinding.troubleBackground.setModel(it) })
        troubleItems.add(createPermissionStep().also { fragmentBinding.troubleMicPermission.setModel(it) })
        return fragmentBinding.R
    }

    private fun createVersionCheckStep() = SetupStep(
        1,
        R().getString(R.string.phone_app_version),
        "${App.processName} (${App.buildNumber}) \n\n${R().getString(R.string.up_to_date_versions_usually_have)}",
        VersionCheckAction(this)
    )

    private fun createBatteryOptimizationStep() = SetupStep(
        2,
        R().getString(R.string.work_in_background),
        R().getString(R.string.battery_optimization_needs_to_be_disabled),
        BatteryOptimizationAction(R())
    )

    private fun createPermissionStep() = SetupStep(
        3,
        R().getString(R.string.microphone_permission),
        R().getString(R.string.mic_permission_is_needed),
        PermissionRequester(this, permissionLauncher)
    )

    /**
     * Drops the binding so the destroyed view is not kept alive; J() and N() would throw until the
     * view is created again.
     */
    override fun E() {
        U = true
        binding = null
    }

    override fun J() {
        U = true
        // Statuses are rechecked on every J() so that changes made outside the app, such as
        // granted permissions, are shown.
        troubleItems.forEach(SetupStep::refreshStatus)
        binding!!.apply {
            troubleVersion.O()
            troubleBackground.O()
            troubleMicPermission.O()
        }
    }

    override fun N(view: View, savedInstanceState: Bundle?) {
        binding!!.apply {
            sendEmailButton.setOnClickListener(ClickHandler(this@SupportFragment, 1))
            supportCloseBinding.backButton.apply { 
                val imageButton = this as ImageButton
                imageButton.setOnClickListener(MainNavClickListener(this@SupportFragment))
            }
        }
        val activity: ComponentActivity = Q()
        // The callback starts enabled and is bound to the lifecycle of q(), so it is removed with
        // it.
        activity.x.a(
            q(),
            object : androidx.activity.m_2(true) {
                override fun a() {
                    (j() as MainActivity).apply {
                        setState(5)
                        openChat()
                    }
                }
            }
        )
    }
}
