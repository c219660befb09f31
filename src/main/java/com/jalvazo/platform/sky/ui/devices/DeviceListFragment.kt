/*
 * Shows the user's devices in a list, private devices first and then a headed shared section, and
 * passes taps, long presses and toggles to DeviceListViewModel. The view model answers with
 * one-shot events that this fragment turns into navigation to setup, firmware, recovery,
 * troubleshooting, support and detail screens. A long press sets the selected device in the view
 * model, and the editedDeviceState observer then highlights the row and opens a contextual action
 * mode whose delete and rename items go back through the view model. Between onStart and onStop
 * the fragment binds DeviceDiscoveryService and registers the view model as its listener. Every
 * navigation helper except navigateToInbox calls finishActionMode, which clears the row highlight
 * and closes the contextual bar.
 */
package com.jalvazo.platform.sky.ui.devices

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.net.nsd.NsdManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.devices.adapter.DeviceListAdapter
import app.devices.adapter.DeviceListItem
import app.devices.adapter.DeviceItemListener
import app.devices.adapter.DeviceSection
import app.devices.adapter.ItemType
import app.lifecycle2.EventObserver
import app.lifecycle2.CallUtils.navigateSafely
import app.ui.binding.SwipeListBinding
import app.util2.AppLogger
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.JalvaZoDevice
import com.jalvazo.platform.sky.model.device.Product
import com.jalvazo.platform.sky.model.toDtoNetworkDevice
import com.jalvazo.platform.sky.services.device_discovery.DeviceDiscoveryService
import com.jalvazo.platform.sky.ui.MainActivity
import com.jalvazo.platform.sky.ui.setup.recognition.ShapeConfigurationActivity
import java.lang.ref.WeakReference
import app.ui.dialog.UserRenameDialog

/**
 * Acts as the adapter's item listener and as the activity's menu provider, so both row events and
 * toolbar items land here.
 */
class DeviceListFragment : HiltBaseFragment(), DeviceItemListener, MenuProvider {

    companion object {
        /**
         * Log tag used by every AppLogger call in this class.
         */
        val TAG = DeviceListFragment::class.simpleName!!
    }

    /**
     * Non-null only from onCreateView until onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: SwipeListBinding? = null
    /**
     * Assigned in setupBadge during onViewCreated, and read by the unread-count observer and
     * onCreateMenu.
     */
    private lateinit var inboxBadgeDrawable: BadgeDrawable
    /**
     * The single open contextual bar, or null when none is shown; startActionMode reuses it and
     * finishActionMode resets it.
     */
    private var actionMode: ActionMode? = null
    /**
     * Kept so onDestroy can unregister the same receiver instance that onCreate registered.
     */
    private var nsdReceiver: BroadcastReceiver? = null

    val viewModel: DeviceListViewModel by viewModels()
    /**
     * Set only while the service is connected; every use goes through get()?. so a cleared or
     * missing reference turns the call into a no-op.
     */
    private var deviceDiscoveryRef: WeakReference<DeviceDiscoveryService>? = null


    /**
     * Given this fragment as its DeviceItemListener, so row clicks, long clicks and toggles come
     * back to the override methods below.
     */
    private val rvAdapter: DeviceListAdapter =
        DeviceListAdapter(this)

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // The cast assumes the service returns its LocalBinder; any other binder type would
            // throw ClassCastException here.
            val binder = service as DeviceDiscoveryService.LocalBinder
            deviceDiscoveryRef = binder.getService()
            // The view model receives discovery and recovery callbacks directly from the service,
            // not through this fragment.
            deviceDiscoveryRef?.get()?.addListener(viewModel)
            deviceDiscoveryRef?.get()?.addRecoveryListener(viewModel)
        }

        override fun onServiceDisconnected(arg0: ComponentName?) {
            // Runs only when the connection is lost unexpectedly, so onStop removes the same
            // listeners itself before unbinding.
            deviceDiscoveryRef?.get()?.removeListener(viewModel)
            deviceDiscoveryRef?.get()?.removeRecoveryListener(viewModel)
            deviceDiscoveryRef = null
        }
    }

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires; results from openShapeConfiguration arrive here.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onDeviceSelectedResult(it)
    }


    /**
     * Maps each view model event stream to one screen action; statusState feeds the feedback
     * dialogs and menuState opens device settings.
     */
    private fun observeEvents() {
        viewModel.inboxRefreshEvent.observe(viewLifecycleOwner, EventObserver { navigateToInbox() })
        viewModel.navigateToAddDevice.observe(viewLifecycleOwner, EventObserver { navigateToAddDevice() })
        viewModel.deviceSettingsState.observe(viewLifecycleOwner, EventObserver { navigateToDeviceConfig(it) })
        // Detail and setup events carry a JalvaZoDevice, which is converted to the
        // DtoNetworkDevice the destinations expect.
        viewModel.deviceDetailsState.observe(viewLifecycleOwner, EventObserver { navigateToDevice(it.toDtoNetworkDevice()) })
        viewModel.deviceRecoveryState.observe(viewLifecycleOwner, EventObserver { navigateToDeviceRecovery(it) })
        viewModel.recoveryState.observe(viewLifecycleOwner, EventObserver { navigateToRecovery() })
        viewModel.firmwareState.observe(viewLifecycleOwner, EventObserver { navigateToFirmwareUpgrade(it) })
        viewModel.shapeConfigurationState.observe(viewLifecycleOwner, EventObserver { openShapeConfiguration(it) })
        viewModel.deviceSetupState.observe(viewLifecycleOwner, EventObserver { navigateToDeviceSetup(it.toDtoNetworkDevice()) })
        viewModel.deviceByIdState.observe(viewLifecycleOwner, EventObserver { navigateToDeviceById(it) })
        viewModel.statusState.observe(viewLifecycleOwner, EventObserver { updateMenuState(it) })
        viewModel.errorEventState.observe(viewLifecycleOwner, EventObserver {
            // Uses the application context, so the toast does not depend on the fragment's own
            // context.
            Toast.makeText(requireContext().applicationContext, "Error communicating with the cloud",
                Toast.LENGTH_SHORT).show()
        })

        viewModel.menuState.observe(viewLifecycleOwner, EventObserver { navigateToDeviceSettings(it) })
    }

    /**
     * SKY maps to TYPE_SKY and TIME or TIME2 map to TYPE_TIME; any other product returns null, so
     * updateDeviceList leaves that device out of the list.
     */
    private fun toDeviceItem(device: JalvaZoDevice): DeviceListItem? {
        val type = when (device.product) {
            Product.SKY.INSTANCE -> ItemType.TYPE_SKY
            Product.TIME.INSTANCE, Product.TIME2.INSTANCE -> ItemType.TYPE_TIME
            else -> {
                ItemType.TYPE_UNKNOWN
            }
        }
        return if (type != ItemType.TYPE_UNKNOWN) DeviceListItem(type, device) else null
    }


    private fun navigateToAddDevice() {
        AppLogger.verbose(TAG, "Navigating to Add New Device screen")
        finishActionMode()
        val action = DevicesFragmentDirections.openDevicesAdd()
        findNavController().navigate(action)
    }

    private fun navigateToDevice(device: DtoNetworkDevice) {
        finishActionMode()
        val action = DevicesFragmentDirections.deviceWidgets(
            DEVICEIDSTRING = device.id,
            device = device,
            Long.MIN_VALUE)
        findNavController().navigate(action)
    }

    private fun navigateToRecovery() {
        // The destination receives IS_RECOVERY = true as a plain bundle argument, sent through
        // navigateSafely.
        val args = bundleOf("IS_RECOVERY" to true)
        findNavController().navigateSafely(R.id.deviceFinderFragment, args)
        finishActionMode()
    }

    private fun navigateToDeviceSettings(device: JalvaZoDevice) {
        // Same deviceSetup destination as navigateToDeviceConfig, except that this one passes
        // shouldConfirmWhenUserCancels = false instead of leaving the default.
        val action = DevicesFragmentDirections.deviceSetup(
            product = device.product,
            device = device.toDtoNetworkDevice(),
            shouldConfirmWhenUserCancels = false,
        )
        findNavController().navigate(action)
        finishActionMode()
    }

    private fun navigateToDeviceConfig(device: JalvaZoDevice) {
        val action = DevicesFragmentDirections.deviceSetup(
            product = device.product,
            device = device.toDtoNetworkDevice(),
        )
        findNavController().navigate(action)
        finishActionMode()
    }

    private fun navigateToDeviceSetup(device: DtoNetworkDevice) {
        finishActionMode()
        // Opens the contact-support destination with the device, not a setup screen.
        val action = DevicesFragmentDirections.contactSupport(device)
        findNavController().navigate(action)
    }

    private fun navigateToDeviceRecovery(device: JalvaZoDevice) {
        AppLogger.verbose(TAG, "Navigating to DeviceRecovery screen for device ${device.id}")
        // Differs from navigateToFirmwareUpgrade only in isRecovery = true; neither passes a
        // firmware URL or cloud version.
        val action = DevicesFragmentDirections.firmwareUpgrade(
            networkDevice = DtoNetworkDevice.toDto(device),
            isRecovery = true,
            product = device.product,
            firmwareUrl = null,
            firmwareVersionOnCloud = null
        )
        findNavController().navigate(action)
        finishActionMode()
    }

    private fun navigateToFirmwareUpgrade(device: JalvaZoDevice) {
        AppLogger.verbose(TAG, "Navigating to Firmware Upgrade Screen screen for device ${device.id}")
        val action = DevicesFragmentDirections.firmwareUpgrade(
            networkDevice = DtoNetworkDevice.toDto(device),
            isRecovery = false,
            product = device.product,
            firmwareUrl = null,
            firmwareVersionOnCloud = null
        )
        findNavController().navigate(action)
        finishActionMode()
    }

    private fun navigateToInbox() {
        findNavController().navigate(DevicesFragmentDirections.openDevicesHelp())
    }

    private fun openShapeConfiguration(device: JalvaZoDevice) {
        // Launched through activityResultLauncher, so a RESULT_OK return with a device extra leads
        // on to that device's detail screen.
        val intent = Intent(context, ShapeConfigurationActivity::class.java)
        intent.putExtra("device", DtoNetworkDevice.toDto(device))
        activityResultLauncher.launch(intent)
        finishActionMode()
    }

    private fun navigateToDeviceById(device: JalvaZoDevice) {
        finishActionMode()
        // Only the device id is passed; the troubleshooting screen gets nothing else about the
        // device.
        val action = DevicesFragmentDirections.troubleshooting(device.id)
        findNavController().navigate(action)
    }

    private fun refreshDevices() {
        viewModel.refreshDevices()
    }

    private fun showDeviceMenu(device: JalvaZoDevice) {
        // Delete removes the device and closes the contextual bar; Cancel only dismisses the
        // dialog, so the bar and selection stay open.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.devices_menu_settings_for, device.deviceName))
            .setPositiveButton(R.string.all_delete) { _, _ ->
                viewModel.removeDevice(device)
                finishActionMode()
            }
            .setNegativeButton(R.string.all_cancel) { di, _ -> di.dismiss() }
            .show()
    }


    private fun showRenameDialog(e: JalvaZoDevice) {
        // Prefilled with the current name; on confirm the new name is sent to the view model as a
        // String and the contextual bar closes.
        val builder = UserRenameDialog.Builder()
        builder.setUserName(e.deviceName)
            .setListener { newDeviceName ->
                viewModel.renameDevice(e, newDeviceName.toString())
                finishActionMode()
            }.build().show(
                requireActivity().supportFragmentManager,
                "RenameDeviceDialog"
            )
    }

    private fun onSearchRequested() {
        // Navigation happens later, when the view model fires inboxRefreshEvent and
        // navigateToInbox runs.
        viewModel.requestInbox()
    }

    private fun handleMenuItem(menuItem: MenuItem?, device: JalvaZoDevice): Boolean {
        // A null item or an unknown id returns false, so the action mode does not treat the click
        // as handled.
        return when (menuItem?.itemId) {
            R.id.menu_delete -> {
                showDeviceMenu(device)
                true
            }
            R.id.action_rename -> {
                showRenameDialog(device)
                true
            }
            R.id.action_requp -> {
                refreshDevices()
                true
            }
            else -> false
        }
    }

    private fun updateSelection(device: JalvaZoDevice?) {
        // Rows are matched by device id; when nothing matches, the list is left unchanged.
        val position = rvAdapter.currentList.indexOfFirst { it.device?.id == device?.id }
        if (position != -1) {
            // The item is marked selected in place rather than through a new submitted list, so
            // notifyItemChanged is what redraws the row.
            rvAdapter.currentList[position].setSelected(true)
            rvAdapter.notifyItemChanged(position)
        }
    }

    override fun onDeviceLongClick(device: JalvaZoDevice) {
        // Does not open the contextual bar itself; the view model publishes the device on
        // editedDeviceState and that observer opens it.
        viewModel.setSelectedDevice(device)
    }

    override fun onDeviceStateChanged(
        device: JalvaZoDevice,
        previousDevice: Int,
        isChecked: Boolean
    ) {
        // Forwards the toggle with the previous value so the view model can apply or revert the
        // change.
        viewModel.setDeviceBrightness(device, previousDevice, isChecked)
    }

    override fun onDeviceClick(device: JalvaZoDevice) {
        // The view model decides which event follows a click, such as details, setup or firmware
        // upgrade.
        viewModel.handleDeviceSelected(device)
    }

    private fun onDeviceSelectedResult(it: ActivityResult) {
        // Any result other than RESULT_OK is ignored and the user stays on the list.
        if (it.resultCode == Activity.RESULT_OK) {
            // From API 33 the typed getParcelableExtra is used; older releases use the deprecated
            // untyped call followed by a safe cast.
            val deviceWrapper = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.data?.getParcelableExtra("device", DtoNetworkDevice::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.data?.getParcelableExtra<Parcelable>("device") as? DtoNetworkDevice
            }
            // A missing or wrongly typed extra leaves null here, and the non-null assertion then
            // throws.
            navigateToDevice(deviceWrapper!!)
        }
    }

    private fun updateMenuState(status: DeviceState2) {
        // The contextual bar is closed before any feedback is shown, whichever state arrives.
        finishActionMode()
        when(status) {
            is DeviceState2.Ready -> {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(getString(R.string.unsupported_feature_dialog_title))
                    .setMessage(getString(R.string.unsupported_feature_recovery_dialog_message))
                    .setPositiveButton(getString(R.string.all_ok)) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
            is DeviceState2.Connecting -> {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(getString(R.string.settings_device_list_title_connecting))
                    .setMessage(getString(R.string.settings_device_list_message_connecting))
                    .setPositiveButton(getString(android.R.string.ok)) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
            is DeviceState2.Idle -> {
                Toast.makeText(requireActivity(), getString(R.string.Failed_to_rename_devices_), Toast.LENGTH_SHORT).show()
            }
            is DeviceState2.Failure -> {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.operation_failed)
                    .setMessage(status.message)
                    .setPositiveButton(R.string.all_ok) { _, _ -> }
                    .show()
            }
        }
    }

    /**
     * Only one contextual mode exists at a time. If it is already open, it is retargeted to the new device.
     */
    private fun startActionMode(device: JalvaZoDevice) {
        if (actionMode != null) {
            // invalidate reruns onPrepareActionMode, so rename visibility follows the new device's
            // online state.
            actionMode?.title = device.deviceName
            // The callbacks read mode.tag first because the callback object keeps the device it
            // was created with; the captured device is only the fallback.
            actionMode?.tag = device
            actionMode?.invalidate()
            return
        }

        // If the host is not an AppCompatActivity, no bar opens and actionMode stays null.
        actionMode = (activity as? AppCompatActivity)?.startSupportActionMode(object :
            androidx.appcompat.view.ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                mode?.menuInflater?.inflate(R.menu.device_contextual_menu, menu)
                mode?.title = device.deviceName
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                menu?.findItem(R.id.menu_delete)?.isVisible = true
                // Rename is offered only while the targeted device is online; delete is always
                // shown.
                menu?.findItem(R.id.action_rename)?.isVisible = (mode?.tag as? JalvaZoDevice ?: device).isOnline
                menu?.findItem(R.id.action_requp)?.isVisible = false
                return true
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                return handleMenuItem(item, mode?.tag as? JalvaZoDevice ?: device)
            }

            override fun onDestroyActionMode(mode: ActionMode?) {
                // Covers the user closing the bar with back or the close button, so the view
                // model's selection is cleared as well.
                viewModel.setSelectedDevice(null)
            }
        })
    }

    private fun finishActionMode() {
        // The row highlight is cleared first, then the bar is finished and the field nulled so the
        // next selection builds a new bar.
        clearSelection()
        actionMode?.finish()
        actionMode = null
    }


    /**
     * Example: two private devices and one shared device give four rows, P1, P2, the Shared
     * Devices header and S1; private devices never get a header.
     */
    private fun updateDeviceList(newList: Map<DeviceSection, List<JalvaZoDevice>>) {
        val deviceList = mutableListOf<DeviceListItem>()

        val devices = newList[DeviceSection.PRIVATE_DEVICES]
        if(!devices.isNullOrEmpty()) {
            for (device in devices) {
                toDeviceItem(device)?.let {
                    deviceList.add(it)
                }
            }
        }

        val sharedDevices = newList[DeviceSection.SHARED_DEVICES]
        if (!sharedDevices.isNullOrEmpty()) {
            val header = getString(R.string.Shared_Devices)
            // The header is added whenever the shared section is non-empty, even if none of its
            // devices has a supported product.
            deviceList.add(DeviceListItem(ItemType.TYPE_HEADER, header))
            for (device in sharedDevices) {
                toDeviceItem(device)?.let {
                    deviceList.add(it)
                }
            }
        }


        // Empty state and refresh button appear only when no row survives, so a map holding only
        // unsupported products still shows the empty state.
        binding.emptyState.container.isVisible = deviceList.isEmpty()
        binding.fab.isVisible = deviceList.isEmpty()
        rvAdapter.submitList(deviceList)
    }


    private fun clearSelection() {
        // filter builds a separate list first, so clearing flags does not disturb the iteration;
        // each row is redrawn through its position.
        rvAdapter.currentList.filter { it.isSelected() }.forEach { deviceItem ->
            val position = rvAdapter.currentList.indexOf(deviceItem)
            if (position != -1) {
                rvAdapter.currentList[position].setSelected(false)
                rvAdapter.notifyItemChanged(position)
            }
        }
    }


    private fun setupObservers() {
        viewModel.getUnreadCount().observe(viewLifecycleOwner) { unreadNotifications ->
            inboxBadgeDrawable.number = unreadNotifications
            // The badge shows the unread count and is hidden at zero.
            inboxBadgeDrawable.isVisible = unreadNotifications > 0
        }
        viewModel.cloudUserLiveData.observe(viewLifecycleOwner) { cloudUser ->
            AppLogger.verbose(TAG, "Cloud user updated!")
            viewModel.setCloudUser(cloudUser)
            // Cloud sync runs only when savingStateLiveData currently holds true; null or false
            // skips it.
            if (viewModel.savingStateLiveData.value == true) {
                viewModel.syncCloud()
            }
        }
        viewModel.deviceListLiveData.observe(viewLifecycleOwner) {
            AppLogger.verbose(TAG, "Devices Changed:")
            for ((key, value) in it) {
                AppLogger.verbose(TAG, "  $key -> ${value.map { it.id }}")
            }
            updateDeviceList(it)
        }
        viewModel.refreshingState.observe(viewLifecycleOwner) { isRefreshing ->
            binding.swipeRefresh.isRefreshing = isRefreshing
        }
        viewModel.editedDeviceState.observe(viewLifecycleOwner) { selectedDevice ->
            AppLogger.verbose(TAG, "Edited devices changed: ${selectedDevice?.id} ${selectedDevice?.deviceName}")
            // A non-null device highlights its row and opens or retargets the bar; null closes the
            // bar and clears every highlight.
            if (selectedDevice != null) {
                updateSelection(selectedDevice)
                startActionMode(selectedDevice)
            } else {
                finishActionMode()
            }
        }
    }

    private fun setupBadge() {
        // Tied to viewLifecycleOwner, so the menu provider is removed when the view is destroyed.
        activity?.addMenuProvider(this, viewLifecycleOwner)
        val badge = BadgeDrawable.create(requireActivity())
        badge.badgeGravity = BadgeDrawable.TOP_END
        inboxBadgeDrawable = badge
    }

    private fun setupRefreshObserver() {
        viewModel.refreshTrigger.observe(viewLifecycleOwner, EventObserver {
            AppLogger.warn(TAG, "Refresh Device Triggered")
            // Asks the bound service to restart discovery; with no connection nothing happens.
            deviceDiscoveryRef?.get()?.resetDiscovery()
        })
    }

    private fun setupListeners() {
        // The button asks for a full device refresh, while the swipe gesture only rechecks device
        // statuses.
        binding.fab.setOnClickListener { refreshDevices() }
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.checkDeviceStatuses()
        }
    }

    override fun onStop() {
        // Listeners are removed before unbinding because onServiceDisconnected is not called for a
        // voluntary unbind.
        deviceDiscoveryRef?.get()?.removeListener(viewModel)
        deviceDiscoveryRef?.get()?.removeRecoveryListener(viewModel)
        requireActivity().unbindService(serviceConnection)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model follows the view lifecycle and is removed again in onDestroyView.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        val layoutManager = LinearLayoutManager(view.context)
        val divider = DividerItemDecoration(context, layoutManager.orientation)
        binding.list.setHasFixedSize(true)
        binding.list.layoutManager = LinearLayoutManager(view.context)
        binding.list.itemAnimator = DefaultItemAnimator()
        binding.list.addItemDecoration(divider)
        binding.list.adapter = rvAdapter
        // setupBadge runs before setupObservers because the unread-count observer writes to
        // inboxBadgeDrawable.
        setupBadge()
        setupObservers()
        observeEvents()
        setupListeners()
        setupRefreshObserver()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.options_menu_devices, menu)
        val toolbar: Toolbar = requireActivity().findViewById(R.id.base_toolbar)
        // The badge is attached to the inbox item of the activity's base_toolbar, so it must exist
        // before the menu is built.
        BadgeUtils.attachBadgeDrawable(inboxBadgeDrawable, toolbar, R.id.action_inbox)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_inbox -> {
                // The inbox item calls onSearchRequested, which requests the inbox through the
                // view model.
                onSearchRequested()
                true
            }
            R.id.action_requp -> {
                refreshDevices()
                true
            }
            else -> {
                false
            }
        }
    }

    private val binding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The receiver is registered on the activity and only logs NSD state changes, with -1 when
        // the intent has no state extra.
        val filter = IntentFilter(NsdManager.ACTION_NSD_STATE_CHANGED)
        ContextCompat.registerReceiver(
            requireActivity(),
            object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    val state = intent?.getIntExtra(NsdManager.EXTRA_NSD_STATE, -1)
                    AppLogger.verbose(
                        TAG,
                        "NSD STATE: $state"
                    )
                }
            }.also { nsdReceiver = it },
            filter,
            ContextCompat.RECEIVER_EXPORTED,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root view itself.
        this._binding = SwipeListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewLifecycleOwner.lifecycle.removeObserver(viewModel)
        // Dropping the binding lets the old view be freed while the fragment instance lives on.
        this._binding = null
    }

    override fun onDestroy() {
        // Unregisters the receiver from the same activity it was registered on in onCreate.
        nsdReceiver?.let { requireActivity().unregisterReceiver(it) }
        nsdReceiver = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Invalidating the options menu reruns onCreateMenu, so the inbox badge is attached again
        // when the screen returns.
        activity?.invalidateOptionsMenu()
        (activity as? MainActivity)?.setTitleText(getString(R.string.Devices))
    }

    override fun onStart() {
        super.onStart()
        // BIND_AUTO_CREATE starts the service if it is not running, and BIND_ADJUST_WITH_ACTIVITY
        // lets its priority follow the activity's importance; onStop undoes this bind.
        val intent = Intent(requireActivity(), DeviceDiscoveryService::class.java)
        requireActivity().bindService(
            intent,
            serviceConnection,
            Context.BIND_AUTO_CREATE or Context.BIND_ADJUST_WITH_ACTIVITY
        )
    }
}
