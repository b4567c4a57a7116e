package app.sybenia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.billing.ui.AbstractTroubleshootBinding
import app.data.BatteryOptimizationAction
import app.data.PermissionRequester
import app.data.ResultHandler
import app.data.SetupStep
import app.data.VersionCheckAction
import app.ui.click.ClickHandler
import java.util.ArrayList
import net.priletro.assistant.App
import net.priletro.assistant.MainActivity
import net.priletro.assistant.R
import net.priletro.assistant.ActionButtonState

class SupportFragment : Fragment() {
    private var binding: AbstractTroubleshootBinding? = null
    private val permissionLauncher: ActivityResultLauncher<Array<String>>
    private val troubleItems = ArrayList<SetupStep>()
    companion object {
        const val defaultCode: Int = 0
    }

    init {
        // Registers the multiple-permissions launcher; only allowed before the fragment is created
        val contract = ActivityResultContracts.RequestMultiplePermissions()
        val callback = ResultHandler(this)
        permissionLauncher = registerForActivityResult(contract, callback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_support, container, false) as AbstractTroubleshootBinding
        val fragmentBinding = binding!!
        fragmentBinding.lifecycleOwner = this
        // The view can be created again after onDestroyView clears the binding, so the steps are
        // rebuilt rather than appended twice.
        troubleItems.clear()
        // Step ids 1, 2 and 3 follow this order: version, battery, microphone.
        troubleItems.add(createVersionCheckStep().also { fragmentBinding.troubleVersion.setModel(it) })
        troubleItems.add(createBatteryOptimizationStep().also { fragmentBinding.troubleBackground.setModel(it) })
        troubleItems.add(createPermissionStep().also { fragmentBinding.troubleMicPermission.setModel(it) })
        return fragmentBinding.root
    }

    private fun createVersionCheckStep() = SetupStep(
        1,
        requireContext().getString(R.string.phone_app_version),
        "${App.installedVersionName} (${App.buildNumber}) \n\n${requireContext().getString(R.string.up_to_date_versions_usually_have)}",
        VersionCheckAction(this)
    )

    private fun createBatteryOptimizationStep() = SetupStep(
        2,
        requireContext().getString(R.string.work_in_background),
        requireContext().getString(R.string.battery_optimization_needs_to_be_disabled),
        BatteryOptimizationAction(requireContext())
    )

    private fun createPermissionStep() = SetupStep(
        3,
        requireContext().getString(R.string.microphone_permission),
        requireContext().getString(R.string.mic_permission_is_needed),
        PermissionRequester(this, permissionLauncher)
    )

    /**
     * Drops the binding so the destroyed view is not kept alive; onResume and onViewCreated would
     * throw until the view is created again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Statuses are rechecked on every onResume so that changes made outside the app, such as
        // granted permissions, are shown.
        troubleItems.forEach(SetupStep::refreshStatus)
        binding!!.apply {
            troubleVersion.invalidateAll()
            troubleBackground.invalidateAll()
            troubleMicPermission.invalidateAll()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.apply {
            sendEmailButton.setOnClickListener(ClickHandler(this@SupportFragment, 1))
            supportCloseBinding.closeButton.apply { 
                val imageButton = this as ImageButton
                imageButton.setOnClickListener(MainNavClickListener(this@SupportFragment))
            }
        }
        val activity: ComponentActivity = requireActivity()
        // The callback starts enabled and is bound to the view's lifecycle, so it is removed with
        // the view.
        activity.onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (activity as MainActivity).apply {
                        setState(ActionButtonState.STATE_ERROR)
                        openChat()
                    }
                }
            }
        )
    }
}
