package com.jalvazo.platform.sky.ui.setup.more_features.connect_to_device

import app.analytics.AnalyticsTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.data.common.JalvaZoException
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.JalvaZoDevice
import com.jalvazo.platform.sky.model.toDtoNetworkDevice
import com.jalvazo.platform.sky.model.analytics.UiAction
import com.jalvazo.platform.sky.model.analytics.UiObject
import com.jalvazo.platform.sky.model.device.Product
import com.jalvazo.platform.sky.model.device.WifiAccessMode
import com.jalvazo.platform.sky.services.device_discovery.DeviceDiscoveryService
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.device.repository.DeviceListRepository
import app.network.errors.DeviceError
import app.lifecycle2.EventChannel
import app.lifecycle2.NavigationFlow
import app.di5.SensorDeviceFactory
import app.di5.ThemeFactory
import app.di5.ProductStoreFactory
import app.firmware.FirmwareRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util2.AppLogger
import app.integration.host.IntegrationScreenHost
import java.net.URL

/**
 * Turns device discovery results into one-shot navigation events. The assisted arguments choose
 * whether it looks for one known device (networkDevice) or any device of the given products.
 */
class ConnectToDeviceViewModel @AssistedInject constructor(
    legacyDeviceInfoApiDataSourceProvider: ThemeFactory,
    supportRepoProvider: ProductStoreFactory,
    private val networkMonitor: IntegrationScreenHost,
    private val deviceListRepository: DeviceListRepository,
    private val firmwareRepo: FirmwareRepository,
    private val deviceRepositoryProvider: SensorDeviceFactory,
    private val analytics: AnalyticsTracker,
    @Assisted val products: List<Product>,
    @Assisted val networkDevice: DtoNetworkDevice?,
    @Assisted private val legacyDeviceIp: String,
) : ViewModel(),
    DeviceDiscoveryService.DeviceListener,
    DefaultLifecycleObserver {


    /** Discovery stopped */
    private val stopDiscoveryChannel = EventChannel<Unit>()
    val finishEvent: NavigationFlow<Unit> get() = stopDiscoveryChannel

    /** Unconfigured device with supported firmware */
    private val connectingChannel = EventChannel<JalvaZoDevice>()
    val navigateToChallengeEvent: NavigationFlow<JalvaZoDevice> = connectingChannel

    /** Configured device with supported firmware */
    private val connectedChannel = EventChannel<JalvaZoDevice>()
    val installEvent: NavigationFlow<JalvaZoDevice> = connectedChannel

    /** Unconfigured device with unsupported firmware */
    private val disconnectedChannel = EventChannel<JalvaZoDevice>()
    val pairingEvent: NavigationFlow<JalvaZoDevice> get() = disconnectedChannel

    /** Stored device that passed the connection check */
    private val wifiSettingsChannel = EventChannel<JalvaZoDevice>()
    val settingsEvent: NavigationFlow<JalvaZoDevice> = wifiSettingsChannel

    /** Video guide URL to open */
    private val videoGuideChannel = EventChannel<URL>()
    val openUrlEvent: NavigationFlow<URL> = videoGuideChannel

    private val openWifiSettingsChannel = EventChannel<Unit>()
    val openWifiSettingsEvent: NavigationFlow<Unit> = openWifiSettingsChannel

    /**
     * Carries the stored device's product, or Product.UNKNOWN when the lookup failed before that
     * product was read.
     */
    private val failedChannel = EventChannel<Product>()
    val productEvent: NavigationFlow<Product> = failedChannel


    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(products: List<Product>, networkDevice: DtoNetworkDevice?, legacyDeviceIp: String): ConnectToDeviceViewModel
    }

    class Factory(
        private val assistedFactory: AssistedFactory,
        private val products: List<Product>,
        private val networkDevice: DtoNetworkDevice?,
        private val legacyDeviceIp: String
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so this factory always builds a ConnectToDeviceViewModel
            // whatever class is requested.
            return assistedFactory.create(products, networkDevice, legacyDeviceIp) as T
        }
    }

    companion object {
        private val TAG = ConnectToDeviceViewModel::class.simpleName!!
        val tag get() = TAG
    }


    private val legacyDeviceInfoRepo = legacyDeviceInfoApiDataSourceProvider.createTheme(legacyDeviceIp)
    /**
     * products must not be empty: products[0] throws during construction otherwise.
     */
    private val supportRepo = supportRepoProvider.createProductStore(products[0])

    private var pendingJob: Job? = null
    private val discoveryJobs: MutableMap<String, Job> = mutableMapOf()

    /**
     * Only one delayed check exists at a time. Calling this again within the 1000 ms delay cancels
     * the earlier check, so only the last call queries the device.
     */
    private fun restartDiscoveryTimer() {
        // Cancel any pending check; for Time devices, query the legacy device info after a short delay
        pendingJob?.cancel()

        if (products.contains(Product.TIME2.INSTANCE) || products.contains(Product.TIME.INSTANCE)) {
            pendingJob = viewModelScope.launch {
                delay(1000)

                try {
                    val deviceInfo = legacyDeviceInfoRepo.fetchDeviceInfo()
                    // Only an exact match of the fetched info emits the support event. Any other
                    // value emits nothing.
                    if (deviceInfo == "LM 37X8") {
                        supportChannel.tryEmit(Unit)
                    }
                } catch (e: JalvaZoException) {
                    // Only JalvaZoException is caught here. Other exceptions are not handled by
                    // this block.
                    AppLogger.warnWithCause(TAG, "Got exception: ${e.message}", e)
                }
            }
        }
    }

    private val supportChannel = EventChannel<Unit>()
    val newDeviceEvent: NavigationFlow<Unit> get() = supportChannel

    private fun configureDiscoveredDevices(devices: List<JalvaZoDevice>) {
        // Route discovered devices to the matching events depending on their configuration
        // and firmware support

        viewModelScope.launch {
            // With a known device, the only filter is its id. AP mode and online state are checked
            // later, per branch.
            val matchingDevices = if (networkDevice != null) {
                // A known device was given: only consider discovered devices with its id

                devices.filter { it.id == networkDevice.id }
            } else {
                // Otherwise, consider online devices in AP mode of the expected products
                devices.filter {
                    it.wifiMode == WifiAccessMode.AP && products.contains(it.product) && it.isOnline
                }
            }

            // AP mode and online are rechecked because the known-device filter above does not
            // apply them.
            val configuredDevice = matchingDevices
                .filter { it.isConfigured && it.wifiMode == WifiAccessMode.AP && it.isOnline }
                .firstOrNull()

            if (configuredDevice != null) {
                // A configured device with no version emits no event. Only a warning is logged.
                if (configuredDevice.softwareVersion == null) {
                    AppLogger.warn(TAG, "Device ${configuredDevice.id} is configured, but softwareVersion is null")
                } else {
                    val supported = firmwareRepo.isSupported(configuredDevice.product, configuredDevice.softwareVersion)
                    if (supported) {
                        connectedChannel.tryEmit(configuredDevice)
                    } else {
                        // Look up the stored device to decide whether it can be reached with
                        // its stored credentials.
                        var product = Product.UNKNOWN.INSTANCE

                        // If getDevice or checkConnection throws, product may still be
                        // Product.UNKNOWN when a failure is reported.
                        try {
                            val storedDevice = deviceListRepository.getDeviceById(configuredDevice.id)
                            // When no stored device exists, nothing is emitted for the configured
                            // device.
                            storedDevice?.let { device ->
                                product = device.product

                                // A stored device is checked when it is unconfigured or holds a
                                // master key. A configured one without a key fails at once.
                                if (!device.isConfigured || device.masterKey != null) {
                                    // Check the connection to the stored device at the discovered IP;
                                    // failures are reported as DeviceCommunicationException.
                                    val deviceRepo = deviceRepositoryProvider.createSensorDevice(device.copy(ip = configuredDevice.ip).toDtoNetworkDevice())
                                    // checkConnection throws on failure, so the Wi-Fi settings
                                    // event is sent only after the check succeeds.
                                    deviceRepo.checkConnection()
                                    wifiSettingsChannel.tryEmit(device)
                                } else {
                                    failedChannel.tryEmit(product)
                                }
                            }
                        } catch (e: DeviceCommunicationException) {
                            // Only credential rejections are reported as failures. Other
                            // communication errors end the check silently.
                            when (e.communicationError) {
                                is DeviceError.Forbidden,
                                is DeviceError.Unauthorized -> {
                                    // The device rejected our credentials
                                    failedChannel.tryEmit(product)
                                }
                                else -> {
                                    // Other errors are ignored
                                }
                            }
                        }
                    }
                }
            }

            // This runs after the configured branch, not instead of it. If a list held both a
            // configured and an unconfigured match, two events could fire in one call.
            val unconfiguredDevice = matchingDevices
                .filter { !it.isConfigured && it.isOnline }
                .firstOrNull()

            // An unconfigured device with a null softwareVersion emits nothing.
            unconfiguredDevice?.let { device ->
                device.softwareVersion?.let { softwareVersion ->
                    if (firmwareRepo.isSupported(device.product, softwareVersion)) {
                        connectingChannel.tryEmit(device)
                    } else {
                        disconnectedChannel.tryEmit(device)
                    }
                }
            }
        }
    }


    fun stopDiscovery() {
        networkMonitor.bindViews()
        stopDiscoveryChannel.tryEmit(Unit)
    }

    fun onBackPressed(): Boolean {
        stopDiscovery()
        // The back press is always consumed.
        return true
    }

    fun startIfNotConnected() {
        if (networkDevice == null)
            restartDiscoveryTimer()
    }

    fun openVideoGuide() {
        analytics.logUiAction(UiObject.Link("Reset device video guide"), UiAction.Clicked.INSTANCE)
        videoGuideChannel.tryEmit(URL(supportRepo.resetUrl))
    }

    fun openWifiSettings() {
        analytics.logUiAction(UiObject.Button("Open Wi-Fi Settings"), UiAction.Clicked.INSTANCE)
        openWifiSettingsChannel.tryEmit(Unit)
    }

    // Network observers
    override fun onDeviceFound(device: JalvaZoDevice) {
        AppLogger.verbose(TAG, "Found device ${device.id} / ${device.ip}")

        // The device is routed before it is stored. Routing uses only this single device, not
        // earlier finds.
        configureDiscoveredDevices(listOf(device))

        // One storage job per device id. onDeviceFound and onDeviceUpdated share this map, so a
        // newer event cancels an unfinished store or add for the same id.
        discoveryJobs[device.id]?.cancel()
        discoveryJobs.remove(device.id)
        discoveryJobs[device.id] = viewModelScope.launch {
            deviceListRepository.refreshDeviceStatus(device)
        }
    }

    override fun onDeviceUpdated(device: JalvaZoDevice) {
        AppLogger.verbose(TAG, "Found device ${device.id} / ${device.ip}")

        discoveryJobs[device.id]?.cancel()
        discoveryJobs.remove(device.id)
        discoveryJobs[device.id] = viewModelScope.launch {
            deviceListRepository.updateDeviceStatus(device)
        }
    }

    override fun onDeviceLost(device: JalvaZoDevice) {
        AppLogger.verbose(TAG, "Lost device ${device.id} / ${device.ip}")

        discoveryJobs[device.id]?.cancel()
        discoveryJobs.remove(device.id)
        // The removal job is not tracked, so a later find or add for this id cannot cancel it.
        viewModelScope.launch {
            deviceListRepository.updateDeviceOnline(device.id, false)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        networkMonitor.setupListeners()
    }

    override fun onStart(owner: LifecycleOwner) {
        // The legacy check only runs when no known device was given.
        if (networkDevice == null)
            restartDiscoveryTimer()
    }
}
