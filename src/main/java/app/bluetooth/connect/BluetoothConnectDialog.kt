/*
 * Shows a progress dialog while it locates the Bluetooth device whose address is in the shared
 * view model's registration state, then reports that device or an error code as a fragment result
 * and dismisses itself. Four triggers re-run startConnectionFlow: registration state updates, the
 * notification config turning true, the adapter turning on, and a bond state settling. That flow
 * checks permissions, the adapter and the device's advertised state, then either returns the found
 * device or searches bonded devices, falling back to a BLE scan filtered by the address. The scan,
 * its 40-second timeout and the scanning flag share one callback, and finishWithResult sends at
 * most one result per instance.
 */
package app.bluetooth.connect

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import app.device4.DeviceWidgetsViewModel
import app.ui.binding.ProgressBinding
import app.util2.AppLogger
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings
import no.nordicsemi.android.support.v18.scanner.ScanCallback as CompatScanCallback
import com.jalvazo.platform.R

/**
 * Implementing both dialog listener interfaces lets the dialog route its negative button to
 * onClick and its show event to onShow on this fragment.
 */
class BluetoothConnectDialog : DialogFragment(), DialogInterface.OnShowListener, DialogInterface.OnClickListener {
    /**
     * Set by buildDialogView during onCreateDialog and cleared in onDestroyView, together with
     * rootView.
     */
    private var binding: ProgressBinding? = null
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var foundDevice: BluetoothDevice? = null
    /**
     * Both flags hold the latest result written by the matching permission check function.
     */
    private var hasConnectPermission = false
    private var hasLocationPermission = false
    /**
     * True from startBleScan until the scan stops, fails or times out; startBleScan returns early
     * while it is set, so the shared callback is never registered twice.
     */
    private var scanning: Boolean = false
    /**
     * Set by the first finishWithResult call; later calls from timeouts, scan failures or re-run
     * flows return without sending anything.
     */
    private var resultSent = false
    private var rootView: View? = null
    /**
     * Shared with the host activity, so registration state and notification config come from the
     * activity's instance.
     */
    private val viewModel: DeviceWidgetsViewModel by activityViewModels()
    /**
     * Uses the main looper, so timeouts run on the same thread as the receivers and LiveData
     * observers that also touch the state fields.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val scanner: BluetoothLeScannerCompat by lazy { BluetoothLeScannerCompat.getScanner() }

    // One callback instance, so that stopping the scan reaches the scan that was started
    private val scanCallback: CompatScanCallback = createScanCallback()

    private val postDelayed = { runnable: Runnable, delayMillis: Long -> handler.postDelayed(runnable, delayMillis) }
    /**
     * Throws if onCreate got no adapter from BluetoothManager, because of the non-null assertion.
     */
    private val isBluetoothEnabled = { bluetoothAdapter!!.isEnabled }

    /**
     * Posted 40000 ms after a scan starts and removed when a match arrives or in onDestroy; if it
     * fires, it stops the scan and reports error code 1 with no device.
     */
    private val scanTimeout = Runnable {
        val address = viewModel.registrationState.value?.address
        AppLogger.verbose(TAG, "Stop BLE scanning for $address. Timeout.")
        scanner.stopScan(scanCallback)
        scanning = false
        finishWithResult(null, 1)
    }

    /**
     * Hands foundDevice with code 4 to finishWithResult; onDestroy removes it from the handler.
     */
    private val bondTimeout = Runnable {
        val address = viewModel.registrationState.value?.address
        AppLogger.verbose(TAG, "Bonding with $address timeout. Dismiss with error")
        finishWithResult(foundDevice, 4)
    }

    /**
     * Registered in onStart and unregistered in onStop, so it only listens while the dialog is
     * visible.
     */
    @Suppress("DEPRECATION")
    private val bondStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
            // A missing extra yields -1, which maps to UNKNOWN and does not trigger a retry.
            val bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1)

            val state = when (bondState) {
                BluetoothDevice.BOND_NONE -> "BOND_NONE"
                BluetoothDevice.BOND_BONDING -> "BOND_BONDING"
                BluetoothDevice.BOND_BONDED -> "BOND_BONDED"
                else -> "UNKNOWN"
            }
            AppLogger.verbose(TAG, "BOND_STATE_CHANGED (${device?.address}: $state)")
            // Only settled states re-run the flow, and the event is not filtered by device
            // address; BOND_BONDING is only logged.
            if (bondState == BluetoothDevice.BOND_NONE || bondState == BluetoothDevice.BOND_BONDED) {
                retryConnection()
            }
        }
    }

    /**
     * Registered in onResume and unregistered in onPause; turning Bluetooth on while the dialog is
     * resumed re-runs the flow, which can then pass the adapter-enabled check.
     */
    private val adapterStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                if (state == BluetoothAdapter.STATE_ON) {
                    startConnectionFlow()
                }
            }
        }
    }

    /**
     * Only a negative button is set, and it routes to onClick, which dismisses without sending a
     * result.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(buildDialogView())
            .setNegativeButton(R.string.commons_cancel, this)
            .create()
        dialog.setOnShowListener(this)
        return dialog
    }

    /**
     * The adapter can be null on hardware without Bluetooth, in which case the non-null assertions
     * used later throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bm = requireActivity().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothAdapter = bm.adapter
    }

    /**
     * DialogFragment creates the dialog, and with it rootView, before onCreateView, so returning
     * that view here lets onViewCreated attach the view-lifecycle observers.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        rootView!!

    /**
     * Stops the scan and removes both pending timeouts, so no runnable reaches finishWithResult
     * after the fragment is destroyed.
     */
    override fun onDestroy() {
        AppLogger.verbose(TAG, "BLE scanner stop")
        scanner.stopScan(scanCallback)
        scanning = false
        cancelScanTimeout()
        cancelBondTimeout()
        super.onDestroy()
    }

    override fun onDestroyView() {
        rootView = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Closes the dialog without calling finishWithResult, so a cancel sends no fragment result.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dismiss()
    }

    override fun onShow(dialog: DialogInterface) {
    }

    override fun onPause() {
        super.onPause()
        requireActivity().unregisterReceiver(adapterStateReceiver)
    }

    override fun onStart() {
        super.onStart()
        // RECEIVER_EXPORTED lets system broadcasts such as bond-state changes reach the receiver.
        ContextCompat.registerReceiver(
            requireActivity(), bondStateReceiver,
            IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED),
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun onResume() {
        super.onResume()
        ContextCompat.registerReceiver(
            requireActivity(),
            adapterStateReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
            ContextCompat.RECEIVER_EXPORTED,
        )
    }

    override fun onStop() {
        super.onStop()
        requireActivity().unregisterReceiver(bondStateReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData delivers its current value on observe, so the flow starts as soon as the view
        // exists if a state is already known.
        viewModel.registrationState.observe(getViewLifecycleOwner()) {
            it?.let {
                AppLogger.debug(
                    TAG,
                    "Bluetooth state changed: active=${it.lowEnergy.active}, " +
                            "advertising=${it.lowEnergy.advertising}, " +
                            "connectable=${it.lowEnergy.connectable}"
                )
                startConnectionFlow()
            }
        }

        viewModel.notificationsConfigValue.observe(getViewLifecycleOwner()) {
            AppLogger.debug(TAG, "isReadyToConnect: $it")
            if (it == true) {
                startConnectionFlow()
            }
        }
    }

    /**
     * Ordered gates, each ending in a distinct code: 9 for connect permission, 3 for location, 7
     * for Bluetooth permission or a disabled adapter, 2 for missing LE or multiple advertisement,
     * and 4 for device state. Passing them all either sends foundDevice with -1 or starts the
     * search. Because several triggers call this repeatedly, the search steps rely on the scanning
     * and resultSent guards.
     */
    private fun startConnectionFlow() {
        if (viewModel.registrationState.value == null) {
            AppLogger.verbose(TAG, "Hm.. unknown bluetooth state. Requesting a refresh...")
            // No result is sent here; the registration state observer re-runs the flow once a
            // non-null value arrives.
            viewModel.refreshElraVia()
            return
        }

        if (!hasConnectPermissionCheck()) {
            AppLogger.verbose(TAG, "App has no BLUETOOTH_CONNECT permission. Requesting...")
            finishWithResult(null, 9)
            return
        }

        if (!hasLocationPermissionCheck()) {
            AppLogger.verbose(TAG, "App has no fine access location permission. Requesting")
            finishWithResult(null, 3)
            return
        }

        if (!hasBluetoothPermission()) {
            AppLogger.verbose(TAG, "App has no BLUETOOTH permission.")
            finishWithResult(null, 7)
            return
        }

        if (!isBluetoothEnabled()) {
            AppLogger.verbose(TAG, "Bluetooth adapter is not enabled")
            finishWithResult(null, 7)
            return
        }

        if (!requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            AppLogger.warn(TAG, "Device does not support FEATURE_BLUETOOTH_LE")
            finishWithResult(null, 2)
            return
        }

        if (!bluetoothAdapter!!.isMultipleAdvertisementSupported) {
            AppLogger.warn(TAG, "Device does not support multiple advertisement")
            finishWithResult(null, 2)
            return
        }

        // Comparing with == false lets null values pass, so only an explicit false for
        // availability, advertising, active or connectable ends with code 4.
        if (viewModel.registrationState.value?.isAvailable == false
            || viewModel.registrationState.value?.deviceInfoBLE?.advertising == false
            || viewModel.registrationState.value?.deviceInfoBLE?.active == false
            || viewModel.registrationState.value?.deviceInfoBLE?.connectable == false
        ) {
            finishWithResult(null, 4)
            return
        }

        // Copied to a local so the null check smart-casts.
        val device = foundDevice
        if (device != null) {
            AppLogger.verbose(TAG, "Found device ${device.address}")
            finishWithResult(foundDevice, -1)
        } else {
            AppLogger.verbose(TAG, "Looking for paired bluetooth device")
            findPairedDevice()
        }
    }

    /**
     * Built during construction to initialise scanCallback, so startScan and every stopScan use
     * the same instance.
     */
    private fun createScanCallback(): CompatScanCallback = object : CompatScanCallback() {
        override fun onScanFailed(errorCode: Int) {
            // Skips everything once the fragment is detached, since finishWithResult sets a
            // fragment result.
            if (!isAdded) {
                return
            }

            // An already-started error leaves the running scan, its flag and its timeout
            // untouched.
            if (errorCode == ScanCallback.SCAN_FAILED_ALREADY_STARTED) {
                return
            }

            // Logs known codes only; an unknown code is not logged but still reaches the stop
            // below.
            when (errorCode) {
                ScanCallback.SCAN_FAILED_ALREADY_STARTED -> AppLogger.verbose(
                    TAG,
                    "BLE Scan Error. BLE Scan already started. Do nothing..."
                )

                ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> AppLogger.verbose(
                    TAG,
                    "BLE Scan Error. Application registration failed."
                )

                ScanCallback.SCAN_FAILED_INTERNAL_ERROR -> AppLogger.verbose(TAG, "BLE Scan Error. Internal error.")
                ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED -> AppLogger.verbose(TAG, "BLE Scan Error. Feature unsupported.")
                ScanCallback.SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES -> AppLogger.verbose(
                    TAG,
                    "BLE Scan Error. Out of hardware resources."
                )

                ScanCallback.SCAN_FAILED_SCANNING_TOO_FREQUENTLY -> AppLogger.verbose(TAG, "BLE Scan Error. Scanning too frequently.")
            }

            // Any other failure stops the scan, clears the flag and reports code 4 with no device;
            // the scan timeout stays posted but is ignored through resultSent.
            if (errorCode != ScanCallback.SCAN_FAILED_ALREADY_STARTED) {
                AppLogger.verbose(TAG, "Scan Failed. Stopping BLE scanner")
                scanner.stopScan(scanCallback)
                scanning = false
                finishWithResult(null, 4)
            }
        }

        // MATCH_LOST is only logged; the first FIRST_MATCH or ALL_MATCHES result is stored, and
        // later ones are ignored because foundDevice is then non-null.
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            AppLogger.verbose(TAG, "Scan result available! callbackType: $callbackType, result: $result")
            if (callbackType == ScanSettings.CALLBACK_TYPE_MATCH_LOST) {
                AppLogger.verbose(TAG, "Scan result available. MATCH_LOST")
            }

            if (callbackType == ScanSettings.CALLBACK_TYPE_FIRST_MATCH || callbackType == ScanSettings.CALLBACK_TYPE_ALL_MATCHES) {
                if (foundDevice == null) {
                    foundDevice = result.device
                    AppLogger.verbose(TAG, "Found Bluetooth device ${result.device.address}")
                    // A SecurityException on stopScan is logged and the flow continues, so the
                    // found device is still delivered.
                    try {
                        scanner.stopScan(this)
                        scanning = false
                    } catch (e: SecurityException) {
                        AppLogger.warnWithCause(TAG, "BLUETOOTH_SCAN permission is missing", e)
                    }
                    cancelScanTimeout()
                    // Re-running the flow reaches the foundDevice branch, which sends the device
                    // with result -1.
                    retryConnection()
                }
            }
        }
    }

    private fun buildDialogView(): View {
        binding = ProgressBinding.inflate(this.layoutInflater, null, false)
        rootView = binding!!.root
        return binding!!.root
    }

    /**
     * Looks up the bonded device whose address equals the registration address, then re-runs the
     * flow if one was found or starts a scan if not. If a permission is missing it only logs, and
     * the dialog stays open until another trigger or a cancel.
     */
    private fun findPairedDevice() {
        if (!hasBluetoothPermission()) {
            AppLogger.warn(TAG, "android.permission.BLUETOOTH is not granted")
        } else if (hasConnectPermissionCheck()) {
            val pairedDevices = bluetoothAdapter!!.bondedDevices
            if (pairedDevices.isNotEmpty()) {
                for (btDevice in pairedDevices) {
                    val pairedAddress = btDevice.address
                    // The non-null assertion holds because startConnectionFlow returns early while
                    // the state is null.
                    if (pairedAddress == viewModel.registrationState.value!!.address) {
                        AppLogger.verbose(TAG, "Found bonded device: $pairedAddress")
                        foundDevice = btDevice
                    }
                }
            }

            if (foundDevice == null) {
                AppLogger.verbose(TAG, "No bonded devices found, trying scan...")
                startBleScan()
            } else {
                retryConnection()
            }
        } else {
            AppLogger.warn(TAG, "BLUETOOTH_CONNECT permission is not granted")
        }
    }

    private fun retryConnection() {
        startConnectionFlow()
    }

    /**
     * Requires BLUETOOTH_SCAN on Android 12 and later. Without it, it reports code 8 with
     * foundDevice, which is null on this path, so a cancelled result goes out.
     */
    @SuppressLint("MissingPermission")
    private fun startBleScan() {
        if (scanning) {
            AppLogger.verbose(TAG, "BLE Scan is already in progress")
            return
        }

        AppLogger.info(TAG, "Starting BLE scan, looking for JalvaZo device...")

        if (!hasScanPermission()) {
            AppLogger.warn(TAG, "BLUETOOTH_SCAN permission is missing")
            finishWithResult(foundDevice, 8)
            return
        }

        val address = viewModel.registrationState.value!!.address
        AppLogger.verbose(TAG, "Looking for $address...")
        // Filtering by the registration address means only the target device produces scan
        // results.
        val scanFilters = listOf(
            ScanFilter.Builder()
                .setDeviceAddress(address)
                .build()
        )
        // A report delay of 0 delivers each match at once instead of batching; setLegacy(false)
        // also lets non-legacy advertisements through.
        val settings = ScanSettings.Builder()
            .setLegacy(false)
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setReportDelay(0)
            .build()

        // The flag is set before startScan so a re-entrant flow cannot start a second scan;
        // onScanFailed clears it again.
        scanning = true
        scanner.startScan(scanFilters, settings, scanCallback)
        // The 40 s timeout is posted after the scan starts and is cancelled in onScanResult or
        // onDestroy.
        postDelayed(scanTimeout, 40000L)
    }

    @Suppress("DEPRECATION")
    private fun hasConnectPermissionCheck(): Boolean {
        // BLUETOOTH_CONNECT is a runtime permission only from Android 12, so earlier versions
        // pass.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true
        }
        // A detached fragment reports false, which startConnectionFlow turns into code 9.
        context ?: return false
        hasConnectPermission =
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) ==
                    PackageManager.PERMISSION_GRANTED
        return hasConnectPermission
    }

    @Suppress("DEPRECATION")
    private fun hasBluetoothPermission(): Boolean {
        // From Android 12 the BLUETOOTH permission is covered by the BLUETOOTH_CONNECT check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // on Android 12 we check the Connection permission
            return true
        }

        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH) ==
                PackageManager.PERMISSION_GRANTED
    }

    private fun hasScanPermission(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true
        }
        context ?: return false
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_SCAN) ==
                PackageManager.PERMISSION_GRANTED
    }

    @Suppress("DEPRECATION")
    private fun hasLocationPermissionCheck(): Boolean {
        // Example: SDK 28 checks COARSE, SDK 29 or 30 checks FINE, and SDK 31 or later returns
        // true without a check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            // location permission is only checked up to Android 11
            return true
        }

        val locationPermission = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            Manifest.permission.ACCESS_COARSE_LOCATION
        } else {
            Manifest.permission.ACCESS_FINE_LOCATION
        }
        hasLocationPermission =
            ContextCompat.checkSelfPermission(requireContext(), locationPermission) == PackageManager.PERMISSION_GRANTED
        return hasLocationPermission
    }

    /**
     * Builds one of two bundles. With a device it sends EXTRA_DATA set to foundDevice and
     * EXTRA_RESULT -1, dropping errorCode; every shown call that passes a non-null device passes
     * foundDevice. Otherwise it sends EXTRA_RESULT 0 and the code, so a scan timeout gives 0 and
     * 1.
     */
    private fun finishWithResult(device: BluetoothDevice?, errorCode: Int) {
        if (resultSent) {
            return
        }
        resultSent = true
        val args: Bundle = if (device != null) {
            AppLogger.info(TAG, "Done. Sending result OK")
            bundleOf(".extras.EXTRA_DATA" to foundDevice, ".extras.EXTRA_RESULT" to -1)
        } else {
            AppLogger.info(TAG, "Done. Sending result CANCELLED")
            bundleOf(".extras.EXTRA_RESULT" to 0, ".extras.EXTRA_ERROR_CODE" to errorCode)
        }
        // A listener must register under this exact key on the same FragmentManager to receive the
        // bundle.
        setFragmentResult("bt_connecion_dialog_request_key", args)
        dismiss()
    }

    /**
     * Removing a runnable that was never posted does nothing, so onDestroy can call both cancel
     * functions unconditionally.
     */
    private fun cancelScanTimeout() {
        handler.removeCallbacks(scanTimeout)
    }

    private fun cancelBondTimeout() {
        handler.removeCallbacks(bondTimeout)
    }

    companion object {
        private val TAG = BluetoothConnectDialog::class.java.simpleName
        /**
         * Creates a new instance, shows it under a fixed tag and returns it; each instance sends
         * at most one result.
         */
        fun show(fragmentManager: FragmentManager): DialogFragment {
            return BluetoothConnectDialog().apply {
                show(fragmentManager, "BT_CONNECTION_DIALOG_FRAGMENT")
            }
        }
    }
}
