/*
 * Reads the arguments in onCreate and builds a fragment-scoped view model. It then sets the
 * model's upgrade mode, firmware info and device, adds the model as a lifecycle observer and
 * starts the upgrade. onViewCreated only mirrors the model's LiveData into views and forwards
 * clicks. The back press, the cancel button and the confirm dialog all lead to
 * handleCancelRequest. The model's local-upgrade and recovery events close the screen by popping
 * the back stack or finishing the activity.
 */
package com.jalvazo.platform.sky.ui.firmware_upgrade

import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.firmware.FirmwareUpgradeFragmentArgs
import app.firmware.FirmwareUpgradeMode
import app.firmware.FirmwareUpgradeServiceConnector
import app.lifecycle2.EventObserver
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.device.Product
import dagger.hilt.internal.GeneratedComponentManager
import app.firmware.FirmwareUpgradeFragmentInjector as ComponentInjector

/**
 * Firmware upgrade of one device: shows the firmware to install, installs it through
 * [FirmwareUpgradeViewModel] and the upgrade service, and asks before cancelling.
 * Arguments: [FirmwareUpgradeFragmentArgs], or "device" alone when opened from the devices-in-recovery list
 * (main graph). That device is then upgraded as a local upgrade: recovery mode never enables install.
 */
class FirmwareUpgradeFragment : Fragment(R.layout.fragment_firmware_upgrade), GeneratedComponentManager<Any> {

    lateinit var viewModelFactory: FirmwareUpgradeViewModel.AssistedFactory
    private lateinit var viewModel: FirmwareUpgradeViewModel
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injects only while the factory is still unset, so a second attach of the same instance
        // does not inject again.
        if (!::viewModelFactory.isInitialized) (generatedComponent() as ComponentInjector).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = requireArguments()
        // When the bundle has "networkDevice", it holds the full navigation arguments. Otherwise
        // only "device" is read, and the !! throws if that key is also missing. The fallback sets
        // isRecovery to false and gives no URL, so the when below picks LOCAL_UPGRADE.
        val args = if (bundle.containsKey("networkDevice")) FirmwareUpgradeFragmentArgs.fromBundle(bundle) else {
            val device = bundle.getParcelable<DtoNetworkDevice>("device")!!
            FirmwareUpgradeFragmentArgs(device, false, Product.fromProductCode(device.productCode), null, null)
        }
        val connector = FirmwareUpgradeServiceConnector(requireActivity())
        // The model is scoped to this fragment, and the factory runs only when the fragment's
        // store does not yet hold one.
        viewModel = ViewModelProvider(this, FirmwareUpgradeViewModel.Factory(viewModelFactory, connector))
            .get(FirmwareUpgradeViewModel::class.java)
        viewModel.setUpgradeMode(
            when {
                args.isRecovery -> FirmwareUpgradeMode.RECOVERY
                args.firmwareUrl != null -> FirmwareUpgradeMode.CLOUD_UPGRADE
                else -> FirmwareUpgradeMode.LOCAL_UPGRADE
            }
        )
        viewModel.setFirmwareInfo(args.firmwareVersionOnCloud, args.firmwareUrl)
        viewModel.selectDevice(args.networkDevice)
        // Binds the upgrade service in the model's onCreate and unbinds it in onDestroy.
        lifecycle.addObserver(viewModel)
        // The mode, firmware info and device are all set above before the upgrade starts.
        viewModel.startUpgrade()
        // The callback is tied to this fragment's lifecycle and always enabled, so while the
        // fragment is started, each back press goes to goBack instead of leaving the screen.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = goBack()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val name = view.findViewById<TextView>(R.id.firmware_name)
        val size = view.findViewById<TextView>(R.id.firmware_size)
        val description = view.findViewById<TextView>(R.id.firmware_description)
        val status = view.findViewById<TextView>(R.id.firmware_status)
        val bar = view.findViewById<ProgressBar>(R.id.firmware_progress)
        val install = view.findViewById<Button>(R.id.firmware_install)
        val owner = viewLifecycleOwner
        val blocked = viewModel.mergeUpgradeBlockedState()
        // Install is enabled only when canInstallLive is exactly true and the blocked state is not
        // true. A null blocked state counts as unblocked, and a null canInstallLive counts as
        // false.
        val updateInstall = { install.isEnabled = viewModel.canInstallLive.value == true && blocked.value != true }

        viewModel.firmwareNameLive.observe(owner) { name.text = it }
        viewModel.firmwareSizeMbLive.observe(owner) { size.text = getString(R.string.firmware_upgrade_size, it) }
        viewModel.firmwareDescriptionLive.observe(owner) { description.text = it }
        viewModel.progressLive.observe(owner) {
            bar.isIndeterminate = it.indeterminate
            bar.progress = it.progress
        }
        // Both sources call the same check, so a change in either one recomputes the button.
        viewModel.canInstallLive.observe(owner) { updateInstall() }
        blocked.observe(owner) { updateInstall() }
        viewModel.errorMessagesLive.observe(owner, EventObserver { status.text = it.description })
        viewModel.upgradeCompletedEventsLive.observe(owner, EventObserver { status.setText(R.string.firmware_upgrade_done) })
        // OK passes true to handleCancelRequest, while the negative button only dismisses the
        // dialog.
        viewModel.cancelEventsLive.observe(owner, EventObserver {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.firmware_upgrade_cancel_confirm)
                .setPositiveButton(R.string.ok) { _, _ -> viewModel.handleCancelRequest(true) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        })
        viewModel.localUpgradeEventsLive.observe(owner, EventObserver { close() })
        viewModel.recoveryEventsLive.observe(owner, EventObserver { close() })
        install.setOnClickListener { viewModel.startFirmwareUpgrade() }
        view.findViewById<Button>(R.id.firmware_cancel).setOnClickListener { goBack() }
    }

    /** Back or up: cancels the upgrade, asking first where the model says so. */
    fun goBack() {
        viewModel.handleCancelRequest()
    }

    private fun close() {
        // popBackStack returns false when the back stack has nothing to pop, for example when this
        // is the only screen in the graph, and then the activity is finished.
        if (!NavHostFragment.findNavController(this).popBackStack()) requireActivity().finish()
    }
}
