package app.bluetooth.connect

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener

import app.device4.DeviceState2
import app.device4.DeviceWidgetsViewModel
import app.di5.ScreenDeviceFactory
import app.lifecycle2.EventObserver
import app.permission.dialogs.NotificationAccessDialogFragment
import app.permission.dialogs.UserWarningDialogFragment
import app.ui.binding.ProgressScrollBinding
import app.util.IntentLauncher
import app.util2.AppLogger
import app.util2.ViewUtils
import com.jalvazo.platform.R

import com.jalvazo.platform.devicewidget.config.preference.BaseWidgetPreference.PreferenceDialogBuilder
import com.jalvazo.platform.services.NotificationService
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.info.Sound
import com.jalvazo.platform.sky.model.info.SoundCategory
import com.jalvazo.platform.sky.ui.device.phone_tab.notifications.filter.LanvoVelActivity
import sound.preference.SoundPreference

import java.util.Timer
import java.util.TimerTask

class NotificationSettingsFragment : BaseSettingsFragment(), PreferenceDialogBuilder.PreferenceDialogListener {

    lateinit var deviceInfoApiDataSourceProvider: ScreenDeviceFactory
    private var bluetoothDevice: BluetoothDevice? = null
    private var progressTimer: Timer? = null
    private var connectionDialog: DialogFragment? = null
    private val gattReceiver: GattEventReceiver = GattEventReceiver()
    private var notificationState: DeviceState2 = DeviceState2.DEFAULT
    private lateinit var progressDialog: ProgressDialog
    private var notificationsEnabled: Boolean? = null
    private var binding: ProgressScrollBinding? = null
    private val viewModel: DeviceWidgetsViewModel by activityViewModels()

    /**
     * A data class representing the state of a permission on Android.
     * It includes whether the permission is granted and if it should show a rationale.
     */
    private data class AndroidPermissionState(
        val permission: String,
        val granted: Boolean,
        val shouldShowRationale: Boolean,
    )

    /**
     * Checks a single permission for its grant status and rationale, returning the current status.
     *
     * @param permission The permission string to check.
     * @return [AndroidPermissionState] containing the permission state details.
     */
    private fun checkPermission(permission: String): AndroidPermissionState {
        val granted = ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED
        return AndroidPermissionState(
            permission = permission,
            granted = granted,
            shouldShowRationale = if (!granted) shouldShowRequestPermissionRationale(permission) else false
        )
    }

    /**
     * Identifies the list of the missing permissions for a given list of permissions.
     *
     * @param permissions A list of permissions to check.
     * @return A list of [AndroidPermissionState] objects for the missing permissions
     */
    private fun findMissingPermissions(permissions: List<String>): List<AndroidPermissionState> {
        return permissions
            .map { checkPermission(it) }
            .filterNot { it.granted }
    }

    /**
     * Checks whether all provided permissions are granted. Logs missing permissions
     * with the rationale state and returns whether all are granted.
     *
     * @param permissions A list of permissions to check.
     * @return `true` if all permissions are granted, `false` otherwise.
     */
    private fun hasAllPermissions(permissions: List<String>): Boolean {
        val missing = findMissingPermissions(permissions)
        AppLogger.verbose(TAG, "Missing permissions: ${missing.map { "${it.permission} SR: ${it.shouldShowRationale}" }}")
        return missing.isEmpty()
    }

    /**
     * Sends a GATT connect request for the current Bluetooth device.
     *
     * @param connect Whether the progress bar and progress dialog are shown while the request runs.
     */
    private fun connectGatt(connect: Boolean) {
        val currentDevice = bluetoothDevice ?: return
        setProgressVisible(connect)
        showProgressDialog(connect)
        val intent = Intent("com.jalvazo.platform.bluetooth.le.ACTION_GATT_CONNECT").apply {
            putExtra("EXTRA_DATA", currentDevice)
        }
        if (activity == null) {
            setProgressVisible(isConnecting = false)
        } else {
            requireContext().sendBroadcast(intent)
        }
    }

    /**
     * Handles the filter option click, opening the device's notification filter settings.
     */
    private fun onFilterClicked(v: View?) {
        AppLogger.info(TAG, "Notification Filter clicked")
        viewModel.openDevice()
    }

    /**
     * Handles switch click to toggle notifications: connects if disabled, disconnects if enabled.
     */
    private fun onSwitchClicked(v: View?) {
        AppLogger.info(TAG, ">>>>>>>>>>>>>>> Notification switch clicked >>>>>>>>>>> ")
        if (!isNotificationsEnabled()) {
            ensurePermissionsAndConnect()
        } else {
            disconnectDevice()
        }
    }

    private fun onSoundClicked(v: View?) {
        AppLogger.info(TAG, "Sound Notifications item clicked")
        viewModel.openSettings()
    }

    /**
     * Handles selection of a notification sound. Updates the device sound via ViewModel.
     */
    private fun onSoundSelected(editor: PreferenceDialogBuilder, sound: Sound?) {
        AppLogger.info(TAG, "User has selected a sound: " + sound?.id)
        viewModel.changeSound(SoundCategory.NOTIFICATIONS, sound)
    }

    /**
     * Handles the cancel callback of the sound editor. Currently a no-op.
     */
    private fun onSoundEditorOpened(editor: PreferenceDialogBuilder, sound: Sound?) {
    }

    /**
     * Handles the negative callback of the sound editor. Currently a no-op.
     */
    private fun onSoundEditorClosed(editor: PreferenceDialogBuilder, sound: Sound?) {
    }

    /**
     * Launchers for requesting runtime permissions, enabling Bluetooth and granting notification access.
     */

    private val requestPermissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        onPermissionsResult(result)
    }
    private val enableBluetoothLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onBluetoothEnableResult(result)
    }
    private val notificationSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        recheckAndConnect()
    }
    /**
     * Determines the required permissions based on the Android API level.
     *
     * @return List of permissions needed for the current SDK version.
     */
    private fun requiredPermissions(): List<String> = when {
        Build.VERSION.SDK_INT <= Build.VERSION_CODES.P -> listOf(
            Manifest.permission.BLUETOOTH,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        Build.VERSION.SDK_INT in Build.VERSION_CODES.Q..Build.VERSION_CODES.R -> listOf(
            Manifest.permission.BLUETOOTH,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> listOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT
        )

        else -> emptyList()
    }

    /**
     * Hides the filter option in the UI header if notification filtering is not supported.
     */
    private fun hideFilterOption() {
        requireBinding().includeHeader.container.visibility = View.GONE
        requireBinding().includeHeader.container.isEnabled = false
    }

    /**
     * Shows the filter option in the UI header when notification filtering is supported.
     */
    private fun showFilterOption() {
        requireBinding().includeHeader.container.visibility = View.VISIBLE
        requireBinding().includeHeader.container.isEnabled = true
    }

    // ---- Click Listeners -----------------------------------------------------------
    private val filterClickListener = View.OnClickListener { v: View -> onFilterClicked(v) }
    private val soundClickListener = View.OnClickListener { v: View -> onSoundClicked(v) }
    private val switchClickListener = View.OnClickListener { v: View -> onSwitchClicked(v) }
    private val troubleClickListener = View.OnClickListener { v: View -> onTroubleClicked(v) }

    private fun onTroubleClicked(v: View?) {
        AppLogger.verbose(TAG, "Trouble message clicked. Starting bluetooth settings")
        IntentLauncher.INSTANCE.openBluetoothSettings(requireActivity())
    }

    // ---- Main ----------------------------------------------------------------------
    /**
     * Handles permission request results and retries connection if all permissions are granted.
     *
     * @param result Map of permission strings to their grant status.
     */
    private fun onPermissionsResult(result: Map<String, Boolean>) {
        result.forEach { (permission, granted) ->
            AppLogger.verbose(TAG, "$permission ${if (granted) "GRANTED" else "DENIED"}")
        }
        if (result.containsValue(false)) {
            AppLogger.verbose(TAG, "Some required permissions DENIED.")
        } else {
            recheckAndConnect()
        }
    }

    /**
     * Handles the result of the Bluetooth enable request. Retries connection if Bluetooth was enabled.
     *
     * @param result The result of the activity, containing the user's response.
     */
    private fun onBluetoothEnableResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            recheckAndConnect()
        }
    }

    /**
     * Re-checks and attempts to connect to the device after a permission or setting change.
     */
    private fun recheckAndConnect() {
        ensurePermissionsAndConnect()
    }

    /**
     * Ensures all required permissions are granted and Bluetooth is enabled, then connects to the device.
     * If permissions or Bluetooth are missing, requests them as needed.
     */
    private fun ensurePermissionsAndConnect() {
        val permissions = requiredPermissions()
        if (!hasAllPermissions(permissions)) {
            val missing = findMissingPermissions(permissions)
            requestPermissionsLauncher.launch(missing.map { it.permission }.toTypedArray())
            return
        }
        if (!isBluetoothEnabled()) {
            enableBluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            return
        }
        if (!NotificationService.isNotificationListenerEnabled(requireContext())) {
            showNotificationAccessDialog { requestNotificationAccess() }
        } else if (notificationState != DeviceState2.STATE_ENABLED) {
            showBluetoothDialog { subscribeDevice() }
        }
    }

    /**
     * Requests notification access by launching the appropriate system settings.
     */
    private fun requestNotificationAccess() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            openNotificationSettingsLegacy()
        } else {
            openNotificationListenerDetail()
        }
    }

    /**
     * Opens the legacy notification settings screen for enabling notification access.
     */
    private fun openNotificationSettingsLegacy() {
        val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
        notificationSettingsLauncher.launch(intent)
    }

    /**
     * Opens the notification listener detail settings screen for the app.
     */
    private fun openNotificationListenerDetail() {
        val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_DETAIL_SETTINGS)
        val componentName =
            ComponentName.createRelative(requireActivity().applicationContext, NotificationService::class.qualifiedName!!)
        intent.putExtra(Settings.EXTRA_NOTIFICATION_LISTENER_COMPONENT_NAME, componentName.flattenToString())
        try {
            notificationSettingsLauncher.launch(intent)
        } catch (e: Exception) {
            AppLogger.warnWithCause(TAG, "Error starting activity", e)
        }
    }

    /**
     * Subscribes to Bluetooth device notifications. Shows a connection dialog and
     * turns BLE notifications on through the ViewModel.
     */
    private fun subscribeDevice() {
        if (viewModel.registrationState.value == null) {
            AppLogger.warn(TAG, "Can't subscribe device, mDeviceInfoBluetooth is null")
            return
        }
        showConnectDialog()
        viewModel.turnBleNotificationsOn()
    }

    /**
     * Turns BLE notifications off in the ViewModel and unsubscribes the device.
     */
    private fun disconnectDevice() {
        viewModel.turnBleNotificationsOff()
        unsubscribeDevice()
    }

    /**
     * Sends a disconnect broadcast for the registered device.
     */
    private fun unsubscribeDevice() {
        AppLogger.info(TAG, "Unsubscribing device ACTION_GATT_DISCONNECT_DEVICE")
        val intent = Intent("com.jalvazo.platform.bluetooth.le.ACTION_GATT_DISCONNECT_DEVICE").apply {
            putExtra("EXTRA_DATA", viewModel.registrationState.value)
        }
        requireContext().sendBroadcast(intent)
    }

    /**
     * Dismisses and cancels the progress dialog and timer if they are active.
     */
    private fun dismissProgressDialog() {
        if (context == null) {
            return
        }
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
            AppLogger.verbose(TAG, "Progress dialog is dismissed")
        }
        progressTimer?.let {
            it.cancel()
            progressTimer = null
        }
    }

    /**
     * Sets whether the notifications switch container is clickable.
     */
    private fun setPermissionLocationClickable(isClickable: Boolean) {
        binding!!.contentContainer.isClickable = isClickable
    }

    /**
     * Updates the UI for the given notification state.
     *
     * @param newState The new notification state.
     */
    private fun setNotificationState(newState: DeviceState2) {
        AppLogger.info(TAG, "Notification state: $newState")
        when (newState) {
            DeviceState2.STATE_DISABLED -> {
                if (binding!!.contentSwitcher.displayedChild == 0) {
                    return
                }
                notificationState = newState
                binding!!.includeRow.root.visibility = View.VISIBLE
                binding!!.includeRow.titleText.text = getString(R.string.turn_on_notifcations)
                binding!!.includeRow.toggleSwitch.isChecked = false
                binding!!.contentContainer.isClickable = true
                ViewUtils.setDisplayedChildIfChanged(binding!!.contentSwitcher, 0)
            }

            DeviceState2.STATE_ENABLED -> {
                if (binding!!.contentSwitcher.displayedChild == 1) {
                    return
                }
                notificationState = newState
                binding!!.contentContainer.isClickable = true
                binding!!.includeRow.root.visibility = View.VISIBLE
                binding!!.includeRow.titleText.text = getString(R.string.turn_off_notifcations)
                if (isFilteringNotSupported()) {
                    AppLogger.verbose(TAG, "Filtering is not supported")
                    hideFilterOption()
                } else {
                    AppLogger.verbose(TAG, "Filtering is supported")
                    showFilterOption()
                }
                ViewUtils.setDisplayedChildIfChanged(binding!!.contentSwitcher, 1)
            }

            DeviceState2.STATE_TROUBLE -> {
                if (binding!!.contentSwitcher.displayedChild == 2) {
                    return
                }
                notificationState = newState
                showProgressDialog(isVisible = true)
                binding!!.contentContainer.isClickable = false
                binding!!.includeRow.root.visibility = View.VISIBLE
                binding!!.includeRow.titleText.text = getString(R.string.turn_off_notifcations)
                ViewUtils.setDisplayedChildIfChanged(binding!!.contentSwitcher, 2)
            }

            DeviceState2.STATE_CONNECTED_OTHER_DEVICE -> {
                if (binding!!.contentSwitcher.displayedChild == 3) {
                    return
                }
                binding!!.contentContainer.isClickable = false
                binding!!.includeRow.root.visibility = View.GONE
                ViewUtils.setDisplayedChildIfChanged(binding!!.contentSwitcher, 3)
            }

            else -> {}
        }
    }

    private fun isNotificationsEnabled(): Boolean {
        return notificationsEnabled == true
    }

    /**
     * Returns true if the connected device does not support notification filtering.
     */
    private fun isFilteringNotSupported(): Boolean {
        return !isNotificationFilteringSupported()
    }

    private fun isNotificationFilteringSupported(): Boolean = viewModel.musicStateLive.value ?: false

    /**
     * Updates the trouble message visibility in the UI.
     *
     * @param isVisible Whether the trouble message should be displayed.
     */
    private fun updateTroubleVisibility(isVisible: Boolean) {
        AppLogger.info(TAG, "updateTroubleMessageState")
        requireBinding().footerText.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Shows the notification access dialog and runs a callback if the user agrees.
     *
     * @param onAgreed Optional callback to run if the user agrees.
     */
    private fun showNotificationAccessDialog(onAgreed: (() -> Unit)?) {
        NotificationAccessDialogFragment.Builder()
            .setOnOkListener {
                AppLogger.info(TAG, "User agreed to enable access to notifications")
                onAgreed?.invoke()
            }
            .build()
            .showDialog(requireActivity().supportFragmentManager)
    }

    /**
     * Shows a warning dialog and runs a callback if the user agrees.
     *
     * @param onAgreed Optional callback to run if the user agrees.
     */
    private fun showBluetoothDialog(onAgreed: (() -> Unit)?) {
        UserWarningDialogFragment.Builder()
            .setOnAcceptListener {
                AppLogger.info(TAG, "User agreed")
                onAgreed?.invoke()
            }
            .setOnRejectListener {
                AppLogger.info(TAG, "User did not agree")
            }
            .build()
            .showDialog(requireActivity().supportFragmentManager)
    }

    // ---- Progress Dialog -----------------------------------------------------------
    /**
     * Shows or cancels a progress dialog with an optional timeout for notification operations.
     *
     * @param isVisible If true, shows the dialog and starts a countdown.
     * @param countdown Timeout in milliseconds for the progress dialog.
     */
    private fun showProgressDialog(isVisible: Boolean, countdown: Long = 10000L) {
        if (context == null) {
            return
        }
        if (isVisible) {
            AppLogger.verbose(TAG, "Progress dialog is shown")
            progressTimer?.cancel()
            progressTimer = Timer().also {
                it.schedule(object : TimerTask() {
                    override fun run() {
                        if (context == null) {
                            return
                        }
                        requireActivity().runOnUiThread {
                            AppLogger.verbose(TAG, "Progress dialog is dismissed")
                            progressDialog.dismiss()
                            refreshDeviceSubscription()
                        }
                    }
                }, countdown)
            }
            progressDialog.show()
        } else {
            progressDialog.dismiss()
            AppLogger.verbose(TAG, "Progress dialog is dismissed")
            progressTimer?.cancel()
        }
    }

    /**
     * Refreshes the device subscription state. If the notification service is running and
     * Bluetooth is enabled, requests the subscription state for the device; otherwise,
     * resets the ViewModel state.
     */
    fun refreshDeviceSubscription() {
        val isConnected = NotificationService.isNotificationListenerEnabled(requireContext()) && isBluetoothEnabled()
        if (!isConnected) {
            viewModel.updateDeviceState(bleNotificationsRegistered = false, error = false, permissionLocation = false)
            return
        }
        if (viewModel.registrationState.value != null) {
            val requestIntent = Intent("com.jalvazo.platform.bluetooth.le.ACTION_SERVICE_GET_SUBSCRIBE_DEVICE").apply {
                putExtra("EXTRA_DATA", viewModel.registrationState.value!!.address)
                setPackage(requireActivity().packageName)
            }
            AppLogger.verbose(TAG, "Sending ACTION_SERVICE_GET_SUBSCRIBE_DEVICE broadcast")
            requireActivity().sendBroadcast(requestIntent)
        } else {
            AppLogger.warn(TAG, "mDeviceInfoBluetooth is null!!")
        }
    }

    // --- / Progress Dialog ---------------------------------------------------------

    /**
     * Stores the Bluetooth device and sends the GATT init broadcast, or shows an error toast if no device is given.
     */
    private fun updateBleDeviceState(device: BluetoothDevice?) {
        AppLogger.info(TAG, "updateBLEDeviceState")
        if (device == null || !isAdded) {
            if (isAdded) {
                Toast.makeText(context, R.string.device_unavailable, Toast.LENGTH_SHORT).show()
            }
            return
        }
        bluetoothDevice = device
        requireActivity().sendBroadcast(Intent("com.jalvazo.platform.bluetooth.le.ACTION_GATT_INIT"))
    }

    /**
     * Returns true if Bluetooth is enabled on the device.
     */
    private fun isBluetoothEnabled(): Boolean =
        (requireContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.isEnabled

    /**
     * Shows the dialog for connecting to the Bluetooth device.
     */
    private fun showConnectDialog() {
        AppLogger.info(TAG, "Display connection dialog")
        connectionDialog = BluetoothConnectDialog.show(parentFragmentManager)
    }

    // ---- Helpers -------------------------------------------------------------------
    /**
     * Sets the text of the sound item, or a waiting message if the text is null.
     *
     * @param deviceName The text to display, or null to show a waiting message.
     */
    private fun setDeviceName(deviceName: String?) {
        if (!isAdded) {
            return
        }
        if (deviceName != null) {
            requireBinding().includeEmpty.titleText.text = deviceName
        } else {
            requireBinding().includeEmpty.titleText.text = requireActivity().getString(R.string.please_wait)
        }
    }

    /**
     * Sets the device summary in the UI header.
     *
     * @param deviceStatus The status text to display.
     */
    private fun setDeviceSummary(deviceStatus: String) {
        binding!!.titleText.text = HtmlCompat.fromHtml(
            getString(R.string.device_settings_notifications_editor_top_summary, deviceStatus),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
    }

    /**
     * Shows or hides the loading bar; the switch container is clickable only while it is hidden.
     *
     * @param isConnecting If true, shows the progress bar.
     */
    private fun setProgressVisible(isConnecting: Boolean) {
        if (isConnecting) {
            AppLogger.info(TAG, "Show progress bar")
            requireBinding().loadingBar.visibility = View.VISIBLE
            setPermissionLocationClickable(false)
        } else {
            AppLogger.info(TAG, "Hide progress bar")
            requireBinding().loadingBar.visibility = View.INVISIBLE
            setPermissionLocationClickable(true)
        }
    }

    /**
     * Handles connection errors from the Bluetooth connection dialog, showing relevant error messages or triggers.
     *
     * @param errorCode The error code reported by the connection dialog.
     */
    private fun handleConnectError(errorCode: Int) {
        if (!isAdded) {
            return
        }
        val errorMessage: String? = when (errorCode) {
            2 -> {
                AppLogger.warn(TAG, "ERROR_CODE_DEVICE_NOT_SUPPORTED")
                requireContext().getString(R.string.bluetooth_not_supported)
            }

            3 -> {
                AppLogger.warn(TAG, "ERROR_CODE_FAILED_REQUEST_LOCATION")
                requireContext().getString(R.string.no_location_permission)
            }

            4 -> {
                AppLogger.warn(TAG, "ERROR_CODE_PROBLEM_CONNECTION")
                requireContext().getString(R.string.device_unavailable)
            }

            6 -> {
                AppLogger.warn(TAG, "ERROR_CODE_OTHER_DEVICE_ALREADY_CONNECTED")
                setNotificationState(DeviceState2.STATE_CONNECTED_OTHER_DEVICE)
                notificationState = DeviceState2.STATE_CONNECTED_OTHER_DEVICE
                return
            }

            5 -> {
                AppLogger.warn(TAG, "ERROR_CODE_FAILED_TURN_ON_BLUETOOTH")
                requireContext().getString(R.string.connect_error)
            }

            7, 8, 9, 10 -> {
                AppLogger.warn(TAG, "Missing one of the Bluetooth permissions")
                "Nearby devices permission is required for this feature to work"
            }

            1 -> {
                requireBinding().footerText.setOnClickListener(troubleClickListener)
                requireBinding().footerText.setText(
                    HtmlCompat.fromHtml(requireActivity().getString(R.string.turnon), 0),
                    TextView.BufferType.SPANNABLE
                )
                AppLogger.warn(TAG, "If_you_experience_troubles_turning_on_")
                updateTroubleVisibility(true)
                return
            }
            else -> return
        }
        showErrorMessage(errorMessage)
    }

    /**
     * Displays an error message to the user as a toast if provided.
     *
     * @param message The error message to show, or null to do nothing.
     */
    private fun showErrorMessage(message: String?) {
        AppLogger.info(TAG, "showErrorMessage")
        if (message == null) {
            return
        }
        Toast.makeText(context?.applicationContext, message, Toast.LENGTH_SHORT).show()
        setPermissionLocationClickable(true)
    }

    /**
     * Listener for Bluetooth adapter state changes. Logs them and resets the ViewModel state when Bluetooth turns off.
     */
    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    BluetoothAdapter.STATE_OFF -> {
                        AppLogger.verbose(TAG, "Bluetooth adapter state changed: STATE_OFF")
                        viewModel.updateDeviceState(
                            bleNotificationsRegistered = false,
                            error = false,
                            permissionLocation = false
                        )
                    }

                    BluetoothAdapter.STATE_TURNING_OFF -> {
                        AppLogger.verbose(TAG, "Bluetooth adapter state changed: STATE_TURNING_OFF")
                    }

                    BluetoothAdapter.STATE_ON -> {
                        AppLogger.verbose(TAG, "Bluetooth adapter state changed: STATE_ON")
                    }

                    BluetoothAdapter.STATE_TURNING_ON -> {
                        AppLogger.verbose(TAG, "Bluetooth adapter state changed: STATE_TURNING_ON")
                    }
                }
            }
        }
    }

    /**
     * Inner class receiver for GATT/Bluetooth events. Handles connection, state, subscription, and error broadcasts.
     */
    private inner class GattEventReceiver() : BroadcastReceiver() {
        private var registered = false

        /**
         * Checks if the received Bluetooth device matches the current device.
         *
         * @param device The Bluetooth device from the intent.
         * @return True if there is no current device or its address matches.
         */
        private fun isSameDevice(device: BluetoothDevice): Boolean =
            (bluetoothDevice == null || bluetoothDevice!!.address == device.address)

        /**
         * Handles received broadcast intents related to GATT/BLE operations and response events.
         *
         * @param context The receiver context.
         * @param intent The received intent with action and extras.
         */
        override fun onReceive(context: Context, intent: Intent) {
            AppLogger.verbose(TAG, "Response received: ${intent.action}")
            when (intent.action) {
                "com.jalvazo.platform.bluetooth.le.ACTION_GATT_CHANGE_STATE" -> {
                    val state = intent.getIntExtra("EXTRA_DATA", -1)
                    if (state == -1) {
                        return
                    }
                    AppLogger.info(TAG, "GATT state change: $state")
                }

                "com.jalvazo.platform.bluetooth.le.ACTION_GATT_STATE_RESULT" -> {
                    val state = intent.getIntExtra("EXTRA_DATA", -1)
                    if (state == -1) {
                        return
                    }
                    AppLogger.info(TAG, "GATT state result: $state")
                }

                "com.jalvazo.platform.bluetooth.le.ACTION_GATT_IF_DEVICE_SUBSCRIBE" -> {
                    setProgressVisible(false)
                    showProgressDialog(isVisible = false)
                    notificationsEnabled = intent.getBooleanExtra("EXTRA_DATA", false)
                    val getSubscribeDeviceCall = intent.getBooleanExtra("EXTRA_DATA_CONNECTION", false)
                    val error = intent.getBooleanExtra("EXTRA_IF_USER_DISCONNECTED", false)
                    viewModel.updateDeviceState(notificationsEnabled!!, getSubscribeDeviceCall, error)
                }

                "com.jalvazo.platform.bluetooth.le.ACTION_GATT_DISCONNECT_RESULT" -> {
                    setProgressVisible(false)
                    val device = intent.getParcelableExtra<BluetoothDevice>("EXTRA_DATA")
                    if (device?.let { isSameDevice(it) } == true && notificationState != DeviceState2.STATE_DISABLED) {
                        refreshDeviceSubscription()
                    }
                }

                "com.jalvazo.platform.bluetooth.le.ACTION_GATT_INIT_RESULT" -> {
                    val result = intent.getIntExtra("EXTRA_DATA", 0)
                    if (result != 2) {
                        return
                    }
                    connectGatt(connect = true)
                }

                "com.jalvazo.platform.bluetooth.le.ACTION_GATT_SUCCESS_CONNECTED" -> {
                    setProgressVisible(false)
                    val connectedDevice = intent.getParcelableExtra<BluetoothDevice>("EXTRA_DATA")
                    if (connectedDevice == null || !isSameDevice(connectedDevice)) {
                        return
                    }
                    showProgressDialog(isVisible = false)
                }

                "com.jalvazo.platform.bluetooth.le.ACTION_GATT_CONNECT_RESULT" -> {
                    intent.getIntExtra("EXTRA_DATA", 0)
                }
            }
        }

        /**
         * Registers this receiver for GATT/Bluetooth event broadcasts.
         *
         * @param context The context to register in.
         * @param filter The IntentFilter to use.
         * @return The sticky Intent, if any.
         */
        fun register(context: Context, filter: IntentFilter?): Intent? {
            AppLogger.info(TAG, "register")
            registered = true
            return ContextCompat.registerReceiver(context, this, filter!!, ContextCompat.RECEIVER_EXPORTED)
        }

        /**
         * Unregisters this receiver from GATT/Bluetooth event broadcasts.
         *
         * @param context The context to unregister from.
         * @return True if the receiver was previously registered, false otherwise.
         */
        fun unregister(context: Context): Boolean {
            if (registered) {
                context.unregisterReceiver(this)
                registered = false
                return true
            }
            return false
        }
    }

    /**
     * Sets up the progress dialog, observers and click listeners.
     *
     * @param view The root view.
     * @param savedInstanceState Previous state, if any.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressDialog = ProgressDialog(context, R.style.Theme_MyDarkDialog)
        progressDialog.setMessage(getString(R.string.connecting))

        observeViewModel()
        observeDeviceActions()
        if (viewModel.registrationState.value == null) {
            AppLogger.info(TAG, "Device info Bluetooth is null")
            viewModel.refreshElraVia()
            viewModel.updateSupportedApps()
            setProgressVisible(true)
        }
        bindClickListeners()
    }

    /**
     * Attaches click listeners to the relevant views.
     */
    private fun bindClickListeners() {
        requireBinding().contentContainer.setOnClickListener(switchClickListener)
        requireBinding().includeHeader.container.setOnClickListener(filterClickListener)
        requireBinding().includeEmpty.contentLayout.setOnClickListener(soundClickListener)
        requireBinding().footerText.setOnClickListener(troubleClickListener)
    }

    /**
     * Observes and updates the UI based on changes in the ViewModel state.
     */
    private fun observeViewModel() {
        // Listen for changes in the device summary text
        viewModel.deviceStatusLiveData.observe(viewLifecycleOwner) { summary ->
            setDeviceSummary(summary)
        }

        // Listen for Bluetooth notification enable/disable toggle state
        viewModel.bleStateLive.observe(viewLifecycleOwner) { isChecked ->
            AppLogger.debug(TAG, "isNotificationsEnabled changed to $isChecked")
            requireBinding().includeRow.toggleSwitch.isChecked = isChecked
        }

        // Listen to support for notification filtering
        viewModel.musicStateLive.observe(viewLifecycleOwner) { isFilterAvailable ->
            AppLogger.debug(TAG, "isNotificationFilteringSupported changed to $isFilterAvailable")
            if (isFilterAvailable) showFilterOption() else hideFilterOption()
        }

        // Logs whether this phone is registered on the device
        viewModel.phoneRegisteredLive.observe(viewLifecycleOwner) { isRegistered ->
            AppLogger.debug(TAG, "isMyPhoneRegisteredOnDevice: $isRegistered")
        }

        // Determines the fragment's overall UI mode (enabled, disabled, trouble, other device connected)
        viewModel.notificationsRegisteredCount.observe(viewLifecycleOwner) { newState ->
            setNotificationState(newState)
        }

        // Logs whether another phone is connected
        viewModel.notificationsErrorLive.observe(viewLifecycleOwner) { isOtherPhoneConnected ->
            AppLogger.debug(TAG, "isOtherPhoneConnected changed: $isOtherPhoneConnected")
        }

        // Text of the sound item
        viewModel.bleNotificationsState.observe(viewLifecycleOwner) { deviceName ->
            setDeviceName(deviceName)
        }

        // Displays a human-readable subtitle about how many apps are registered
        viewModel.supportedAppsCount.observe(viewLifecycleOwner) { count ->
            val label = when {
                count == -1 -> ""
                count == 0 -> getString(R.string.notifications_summary_local_filtering)
                count == 231 -> getString(R.string.no_app)
                count!! in 1..230 -> {
                    resources.getQuantityString(R.plurals.apps_listening_for_notifications, count, count)
                }

                else -> ""
            }
            requireBinding().includeHeader.text.text = label
        }

        // Indicates that the app is currently busy managing notifications (loading/spinner visibility)
        viewModel.bleNotificationsEnabledLive.observe(viewLifecycleOwner) { isBusy ->
            AppLogger.verbose(TAG, "isBusyManagingNotification changed to $isBusy")
            setProgressVisible(isBusy)
        }
    }

    /**
     * Listens for one-time UI actions like "Open Filter Settings" or "Open Sound Editor"
     * using a single-use event observer, preventing accidental double triggering.
     */
    private fun observeDeviceActions() {
        // Open device notification filter settings screen
        viewModel.openDeviceEvent.observe(viewLifecycleOwner, EventObserver { device ->
            LanvoVelActivity.start(requireContext(), device)
        })

        // Open sound preference editor
        viewModel.settingsEvent.observe(viewLifecycleOwner, EventObserver { device ->
            SoundPreference.create(
                requireActivity(),
                deviceInfoApiDataSourceProvider.createScreenDevice(device),
                SoundCategory.NOTIFICATIONS,
                this,
                getString(R.string.device_notifications_preference_sound),
                viewModel.bleNotificationsState.value
            )
        })
    }

    /**
     * Inflates the fragment's view hierarchy for UI presentation.
     *
     * @param inflater LayoutInflater for view creation.
     * @param container Parent view that this fragment's UI should be attached to.
     * @param savedInstanceState Previous saved state, if any.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ProgressScrollBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    /**
     * Returns the view binding; only valid between onCreateView and onDestroyView.
     */
    private fun requireBinding(): ProgressScrollBinding = binding!!

    /**
     * Sets a fragment result listener to retrieve Bluetooth connection dialog results.
     *
     * @param savedInstanceState Previous saved state, if any.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentResultListener("bt_connecion_dialog_request_key") { _, result ->
            if (result.getInt(".extras.EXTRA_RESULT") == Activity.RESULT_OK) {
                AppLogger.verbose(TAG, "Connect dialog result received: RESULT_CODE_DIALOG (RESULT_OK)")
                refreshFilterInfo()
                val device: BluetoothDevice? = result.getParcelable(".extras.EXTRA_DATA")
                updateBleDeviceState(device)
            } else {
                AppLogger.warn(TAG, "Connect dialog result received: RESULT_CODE_DIALOG")
                handleConnectError(result.getInt(".extras.EXTRA_ERROR_CODE", -1))
                refreshDeviceSubscription()
            }
        }
    }

    /**
     * Updates fragment state when arguments change.
     */
    override fun onArgumentsChanged(args: Bundle?) {
        AppLogger.info(TAG, "onArgumentsChanged")
        if (notificationState == DeviceState2.STATE_TROUBLE) {
            AppLogger.info(TAG, "mStateNotification == STATE_TROUBLE")
            connectGatt(connect = false)
            showProgressDialog(isVisible = true)
        }
    }

    /**
     * Refreshes the supported apps info if notification filtering is supported.
     */
    private fun refreshFilterInfo() {
        if (isNotificationFilteringSupported()) {
            AppLogger.verbose(TAG, "Updating notifications filter info")
            viewModel.updateSupportedApps()
        }
    }

    /**
     * Cleans up the fragment and its resources.
     */
    override fun onDestroy() {
        AppLogger.info(TAG, "onDestroy")
        super.onDestroy()
        cancelPendingRequests()
        dismissProgressDialog()
    }

    /**
     * Logs that there are no pending requests to cancel.
     */
    private fun cancelPendingRequests() {
        AppLogger.verbose(TAG, "Cancelling all requests. Oops... nothing to cancel")
    }

    /**
     * Cleans up the fragment view and releases references.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Handles fragment pause lifecycle events: dismisses dialogs, unregisters receivers, and updates UI.
     */
    override fun onPause() {
        AppLogger.info(TAG, "onPause")
        super.onPause()
        dismissProgressDialog()
        gattReceiver.unregister(requireContext())
        requireActivity().unregisterReceiver(bluetoothStateReceiver)
        updateTroubleVisibility(false)
        viewModel.stopNotificationPolling()
    }

    /**
     * Handles fragment resume lifecycle events: registers receivers, refreshes the subscription and filter info,
     * and retries the connection while in trouble state.
     */
    override fun onResume() {
        AppLogger.info(TAG, "onResume")
        super.onResume()
        gattReceiver.register(requireContext(), NotificationService.getResultFilter())
        if (viewModel.registrationState.value != null) {
            refreshDeviceSubscription()
            if (notificationState == DeviceState2.STATE_TROUBLE) {
                AppLogger.info(TAG, "mStateNotification == STATE_TROUBLE")
                connectGatt(connect = false)
                showProgressDialog(isVisible = true)
            }
        } else {
            AppLogger.info(TAG, "mDeviceInfoBluetooth is null")
        }
        refreshFilterInfo()
        // Register Bluetooth state change listener
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        ContextCompat.registerReceiver(
            requireActivity(),
            bluetoothStateReceiver,
            filter,
            ContextCompat.RECEIVER_EXPORTED
        )
        viewModel.startNotificationStatePolling()
    }

    // ---- Preference Dialog Callbacks ------------------------------------------------

    override fun onCancel2(editor: PreferenceDialogBuilder, value: Any?) {
        onSoundEditorOpened(editor, value as Sound?)
    }

    /**
     * Handles the event when a sound is selected for notifications.
     *
     * Invoked when the user confirms their selection in the sound preference dialog.
     * Delegates the sound change to the ViewModel.
     *
     * @param editor The preference dialog builder instance.
     * @param value  The selected sound (nullable if cleared).
     */
    override fun onPositive(editor: PreferenceDialogBuilder, value: Any?) {
        onSoundSelected(editor, value as Sound?)
    }

    /**
     * Handles the negative callback of the sound preference dialog. Currently a no-op.
     *
     * @param editor The preference dialog builder instance.
     * @param value  The sound value at the time of the callback (nullable).
     */
    override fun onNegative(editor: PreferenceDialogBuilder, value: Any?) {
        onSoundEditorClosed(editor, value as Sound?)
    }

    companion object {
        private val TAG: String = NotificationSettingsFragment::class.simpleName!!

        /**
         * Creates required arguments for hosting of this fragment
         */
        fun createArguments(deviceDto: DtoNetworkDevice): Bundle {
            return Bundle().apply {
                putParcelable("device_dto", deviceDto)
            }
        }

        /**
         * Creates and returns a new instance of the settings fragment with the given arguments.
         *
         * @param activity The activity instantiating the fragment.
         * @param deviceDto Device DTO instance.
         * @return Initialized settings fragment.
         */
        fun newInstance(activity: FragmentActivity, deviceDto: DtoNetworkDevice): NotificationSettingsFragment {
            return (activity.supportFragmentManager.fragmentFactory.instantiate(
                activity.classLoader,
                NotificationSettingsFragment::class.java.name
            ) as NotificationSettingsFragment).apply {
                arguments = createArguments(deviceDto)
            }
        }
    }
}
