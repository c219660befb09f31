/*
 * Holds the state and one-shot signals behind a device list screen. Devices come from the device
 * list repository and are regrouped into shared and private sections on every emission. Discovery
 * callbacks merge freshly seen devices with the stored copy, and cloud syncs are started by
 * refresh, by removal or when the network reports available. handleDeviceSelected routes a tapped
 * device to one of several LiveData outputs based on ownership, Wi-Fi mode, online state and
 * firmware state. As a lifecycle observer, onStart starts a 15-second status poll and a network
 * collector, onStop cancels the poll, and both sync entry points share syncJob.
 */
package com.jalvazo.platform.sky.ui.devices

import app.account.AccountRepository
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.jalvazo.platform.sky.data.common.ApplicationException
import com.jalvazo.platform.sky.data.common.CloudCommunicationException
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.model.CloudUser
import com.jalvazo.platform.sky.model.JalvaZoDevice
import com.jalvazo.platform.sky.model.analytics.AppEvent
import com.jalvazo.platform.sky.model.device.DeviceAccessMode
import com.jalvazo.platform.sky.model.device.Product
import com.jalvazo.platform.sky.model.device.WifiAccessMode
import com.jalvazo.platform.sky.model.toDtoNetworkDevice
import com.jalvazo.platform.sky.services.device_discovery.DeviceDiscoveryService
import com.jalvazo.platform.sky.ui.MainActivityViewModel
import app.integration.host.IntegrationScreenHost
import app.network.errors.CommunicationError
import app.network.errors.DeviceError
import app.lifecycle2.Event
import app.lifecycle2.EventChannel
import app.lifecycle2.NavigationFlow
import inbox.AppInboxRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.util2.AppLogger
import app.preferences.AppPreferences
import app.di5.LanguageFactory
import app.di5.SensorDeviceFactory
import app.device.repository.DeviceListRepository
import app.devices.adapter.DeviceSection
import app.storage.CloudStorageRepository
import app.analytics.AnalyticsTracker

/**
 * networkMonitor is not kept as a property; it is read once to build networkState. Registering as
 * DeviceListener and RecoveryListener routes discovery callbacks into the override methods below.
 */
class DeviceListViewModel(
    private val cloudUserRepo: AccountRepository,
    private var cloudStorageRepo: CloudStorageRepository,
    private val deviceListRepo: DeviceListRepository,
    private val deviceSharedPreferencesProvider: LanguageFactory,
    private val deviceRepoProvider: SensorDeviceFactory,
    private val analytics: AnalyticsTracker,
    private val appInboxRepository: AppInboxRepository,
    private val appSharedPreferences: AppPreferences,
    networkMonitor: IntegrationScreenHost,
) : ViewModel(),
    DefaultLifecycleObserver,
    DeviceDiscoveryService.DeviceListener,
    DeviceDiscoveryService.RecoveryListener {

    companion object {
        /**
         * simpleName is non-null for a named class, so the !! here cannot throw.
         */
        val LOG_TAG: String = DeviceListViewModel::class.simpleName!!
    }

    /**
     * Owned by onStart and onStop: the periodic status poll.
     */
    private var discoveryJob: Job? = null
    /**
     * Collects network changes; it is replaced on each onStart, and onStop does not cancel it.
     */
    private var networkJob: Job? = null

    /**
     * Set true when checkDeviceStatuses starts, and reset in its finally block.
     */
    private val mutableRefreshing = MutableLiveData(false)
    val refreshingState: LiveData<Boolean> get() = mutableRefreshing

    private val mutableSaving = MutableLiveData<Event<Unit>>()
    val savingEventState get() = this.saving
    private val saving: LiveData<Event<Unit>> get() = mutableSaving

    private val mutableRecoveryMode = MutableLiveData<Event<JalvaZoDevice>>()
    val deviceRecoveryState get() = this.recoveryMode
    private val recoveryMode: LiveData<Event<JalvaZoDevice>> get() = mutableRecoveryMode

    private val mutableOnline = MutableLiveData<Event<JalvaZoDevice>>()
    /**
     * Backed by mutableOnline, which handleDeviceSelected posts for an owned AP-mode device that
     * is offline.
     */
    val navigateToAddDevice get() = this.online
    private val online: LiveData<Event<JalvaZoDevice>> get() = mutableOnline

    private val mutableOffline = MutableLiveData<Event<JalvaZoDevice>>()
    /**
     * Posted by handleDeviceSelected for any device that is offline and not an owned AP-mode
     * device.
     */
    val deviceByIdState get() = this.offline

    private val offline: LiveData<Event<JalvaZoDevice>> get() = mutableOffline

    private val mutableUpdateRequired = MutableLiveData<Event<JalvaZoDevice>>()
    /**
     * Posted for an owned or shared device whose firmware upgrade is required; devices with an
     * unknown owner go to statusState instead.
     */
    val firmwareState get() = this.updateRequired
    private val updateRequired: LiveData<Event<JalvaZoDevice>> get() = mutableUpdateRequired

    private val mutableSetupRequired = MutableLiveData<Event<JalvaZoDevice>>()
    /**
     * The default outcome of handleDeviceSelected, also used once an owned device's shape prompt
     * has already been shown.
     */
    val deviceDetailsState get() = this.setupRequired
    private val setupRequired: LiveData<Event<JalvaZoDevice>> get() = mutableSetupRequired

    private val mutableShapeConfiguration = MutableLiveData<Event<JalvaZoDevice>>()
    /**
     * Posted both by groupDevices for the first ready device and by handleDeviceSelected on a
     * first selection.
     */
    val shapeConfigurationState get() = this.shapeConfiguration
    private val shapeConfiguration: LiveData<Event<JalvaZoDevice>> get() = mutableShapeConfiguration

    private val mutableApAccess = MutableLiveData<Event<JalvaZoDevice>>()
    /**
     * Posted for an owned AP-mode device that is online.
     */
    val deviceSettingsState get() = this.apAccess
    private val apAccess: LiveData<Event<JalvaZoDevice>> get() = mutableApAccess

    private val mutableCounterfeit = MutableLiveData<Event<JalvaZoDevice>>()
    /**
     * Posted for an owned device flagged as counterfeit.
     */
    val deviceSetupState get() = this.counterfeit
    private val counterfeit: LiveData<Event<JalvaZoDevice>> get() = mutableCounterfeit

    private val mutableUpgradeState = MutableLiveData<Event<DeviceState2>>()
    /**
     * Carries DeviceState2 values from selection routing and from failures in removeDevice and
     * renameDevice.
     */
    val statusState get() = this.upgradeState
    private val upgradeState: LiveData<Event<DeviceState2>> get() = mutableUpgradeState

    private val mutableError = MutableLiveData<Event<CommunicationError>>()
    /**
     * Carries cloud errors from removal, renaming and refresh. An Unauthorized error during
     * refresh is not posted here.
     */
    val errorEventState get() = this.error
    private val error: LiveData<Event<CommunicationError>> get() = mutableError

    private val mutableMenu = MutableLiveData<Event<JalvaZoDevice>>()
    val menuState: LiveData<Event<JalvaZoDevice>> get() = mutableMenu
    val recoveryState: LiveData<Event<Unit>> = MutableLiveData()

    /**
     * Sent from requestInbox as soon as it is called, without waiting for the inbox refresh.
     */
    private val mutableInboxRefreshEvent = EventChannel<Unit>()
    val inboxRefreshEvent: NavigationFlow<Unit> get() = mutableInboxRefreshEvent

    /**
     * Posted after each full pass of checkDeviceStatuses and exposed as refreshTrigger.
     */
    private val mutableDeviceList = MutableLiveData<Event<Unit>>()
    private val deviceList: MutableLiveData<Event<Unit>> get() = mutableDeviceList
    /**
     * True while a rename runs; cleared in the finally blocks of renameDevice and refreshDevices.
     */
    private val mutableSavingState = MutableLiveData<Boolean>()
    private val savingState: LiveData<Boolean> get() = mutableSavingState

    private var syncJob: Job? = null

    /**
     * The initial value true means the network is treated as available until the monitor emits.
     * The first collection in onStart therefore calls onInternetAvailable, which refreshes the
     * devices.
     */
    private val networkState = networkMonitor.detailViewModel.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        true
    )

    fun getNetworkState() = this.networkState

    /**
     * LiveData map, so the count follows every inbox status emission.
     */
    private val unreadCount = appInboxRepository.observeStatus().map {
        it.unreadMessagesCount
    }
    /**
     * Null means no device is selected; see setSelectedDevice for when a value may be replaced.
     */
    private val mutableSelectedDevice = MutableLiveData<JalvaZoDevice?>(null)
    /**
     * Regrouped on every repository emission. groupDevices has side effects, so each emission may
     * also post a shape prompt.
     */
    private val groupedDevices = deviceListRepo.observeDevices().map {
        groupDevices(it)
    }

    val deviceListLiveData get() = this.groupedDevices
    val editedDeviceState: LiveData<JalvaZoDevice?> get() = this.mutableSelectedDevice
    /**
     * Equal consecutive settings are dropped, so observers only react to real changes.
     */
    private val cloudUser = cloudUserRepo.observeSettings().distinctUntilChanged()

    val refreshTrigger get() = this.deviceList
    fun getUnreadCount() = this.unreadCount
    val cloudUserLiveData get() = this.cloudUser
    val savingStateLiveData get() = this.savingState

    /**
     * Both section keys are always present, possibly with empty lists. A device matching neither
     * filter, such as an offline shared device or an unconfigured one, appears in neither section.
     * Both sections sort by lowercase name, then by id. For example, "beta"(1), "Alpha"(5) and
     * "alpha"(3) sort as alpha(3), Alpha(5), beta(1), because the two lowercase names tie and the
     * ids decide.
     */
    private fun groupDevices(list: List<JalvaZoDevice>): Map<DeviceSection, List<JalvaZoDevice>> {
        val devices = mutableMapOf<DeviceSection, List<JalvaZoDevice>>()
        devices[DeviceSection.SHARED_DEVICES] = list
            .filter {
                it.owner == JalvaZoDevice.DeviceOwner.UNKNOWN_OWNER &&
                        it.product.isSupported() &&
                        it.isOnline &&
                        it.isConfigured &&
                        it.accessMode == DeviceAccessMode.Shared
            }
            .sortedWith(
                compareBy(
                    { e -> e.deviceName.lowercase() },
                    { e -> e.id }
                )
            )
        // Unlike the shared section, owned devices are kept whether online or not, and access mode
        // is not checked.
        devices[DeviceSection.PRIVATE_DEVICES] = list
            .filter {
                it.owner == JalvaZoDevice.DeviceOwner.MY_DEVICE &&
                        it.product.isSupported() &&
                        it.isConfigured
            }
            .sortedWith(
                compareBy(
                    { e -> e.deviceName.lowercase() },
                    { e -> e.id }
                )
            )
        // Only the first device that still needs the layout prompt gets it
        devices[DeviceSection.PRIVATE_DEVICES]?.forEach {
            // A prompt is posted only when the device is ready, the prompt is not yet marked shown
            // and a prompt time exists. Marking it shown means the next emission moves on to the
            // next eligible device.
            if (it.isReadyToConfigureLayout()) {
                val sharedPrefs = deviceSharedPreferencesProvider.createLanguage(it.id)
                if (!sharedPrefs.isPromptShown() && sharedPrefs.promptTime() != null) {
                    mutableShapeConfiguration.postValue(
                        Event(it)
                    )
                    sharedPrefs.setPromptShown(true)
                    // Both sections are already filled, so returning early drops no data.
                    return devices
                }
            }
        }

        return devices
    }

    /**
     * Runs on every true value from networkState, including the initial one after each onStart.
     */
    private fun onInternetAvailable() {
        AppLogger.info(LOG_TAG, "On Internet Available")
        refreshDevices()
    }

    /**
     * Only logs; nothing is cancelled or posted when connectivity drops.
     */
    private fun onInternetUnavailable() {
        AppLogger.info(LOG_TAG, "On Internet Unavailable")
    }

    /**
     * Called by the 15-second poll, by the finally block of refreshDevices and by the UI. Calls
     * are not merged, and each one launches its own coroutine. The finally block resets the
     * refreshing flag even if loading or updating throws or is cancelled.
     */
    fun checkDeviceStatuses() {
        mutableRefreshing.postValue(true)
        viewModelScope.launch {
            try {
                val devices = deviceListRepo.loadLocalDevices()
                devices.forEach {
                    deviceListRepo.updateDeviceStatus(it)
                }
                mutableDeviceList.postValue(Event(Unit))
            } finally {
                mutableRefreshing.postValue(false)
            }
        }
    }

    /**
     * The device is updated first. If it throws DeviceCommunicationException, saveDeviceInfo is
     * skipped, so the stored brightness only changes after the device call has returned.
     */
    fun setDeviceBrightness(
        device: JalvaZoDevice,
        brightness: Int,
        autoMode: Boolean
    ) {
        viewModelScope.launch {
            try {
                deviceRepoProvider.createSensorDevice(device.toDtoNetworkDevice()).apply {
                    updateDeviceFlags(brightness, autoMode, null)
                }
                deviceListRepo.saveDeviceInfo(
                    device.id,
                    brightness,
                    autoMode
                )
            } catch (e: DeviceCommunicationException) {
                AppLogger.warn(
                    LOG_TAG,
                    "Error communicating with device ${device.id}(${device.deviceName}))"
                )
            }
        }
    }

    /**
     * After unlinking, syncCloud is skipped when another sync is already running. A cloud failure
     * goes to errorEventState; any other ApplicationException posts a Failure with its message, or
     * "Unknown error" when the message is null.
     */
    fun removeDevice(device: JalvaZoDevice) {
        viewModelScope.launch {
            try {
                deviceListRepo.unlinkDevice(device.id)
                syncCloud()
            } catch (e: CloudCommunicationException) {
                mutableError.postValue(Event(e.communicationError))
            } catch (e: ApplicationException) {
                mutableUpgradeState.postValue(Event(DeviceState2.Failure(e.message ?: "Unknown error")))
            }
        }
    }

    /**
     * For a known device, the stored masterKey replaces the discovered one before the status is
     * refreshed. An unknown device is passed on exactly as discovered.
     */
    override fun onDeviceFound(device: JalvaZoDevice) {
        viewModelScope.launch {
            val localDevice = deviceListRepo.getDeviceById(device.id)
            if (localDevice != null) {
                deviceListRepo.refreshDeviceStatus(
                    device.copy(
                        masterKey = localDevice.masterKey
                    )
                )
            } else {
                deviceListRepo.refreshDeviceStatus(device)
            }
        }
    }

    /**
     * Recovery-mode updates are ignored; only onRecoveryDeviceFound acts on recovery devices.
     */
    override fun onRecoveryDeviceUpdated(device: JalvaZoDevice) {

    }

    /**
     * For a known device, four stored fields (masterKey, isMine, isCounterfeit, inSync) override
     * the discovered values. Every other field comes from discovery.
     */
    override fun onDeviceUpdated(device: JalvaZoDevice) {
        viewModelScope.launch {
            AppLogger.verbose(
                LOG_TAG,
                "Device is UPDATED ${device.id} (${device.deviceName}/${device.ip})"
            )
            val localDevice = deviceListRepo.getDeviceById(device.id)
            if (localDevice != null) {
                deviceListRepo.updateDeviceStatus(
                    device.copy(
                        masterKey = localDevice.masterKey,
                        isMine = localDevice.isMine,
                        isCounterfeit = localDevice.isCounterfeit,
                        inSync = localDevice.inSync
                    )
                )
            } else {
                deviceListRepo.updateDeviceStatus(device)
            }
        }
    }

    /**
     * Only the online flag changes; the stored record stays in place.
     */
    override fun onDeviceLost(device: JalvaZoDevice) {
        viewModelScope.launch {
            AppLogger.verbose(LOG_TAG, "Device became OFFLINE ${device.id} (${device.deviceName})")
            deviceListRepo.updateDeviceOnline(device.id, false)
        }
    }

    /**
     * Only SKY and TIME2 products trigger the recovery signal; others are dropped without logging.
     * postValue can be called from any thread, so no coroutine is needed.
     */
    override fun onRecoveryDeviceFound(device: JalvaZoDevice) {
        if (listOf(Product.SKY.INSTANCE, Product.TIME2.INSTANCE).contains(device.product)) {
            AppLogger.verbose(
                LOG_TAG,
                "Found device in recovery mode: ${device.deviceName}, ${device.id}, ${device.ip}"
            )
            mutableRecoveryMode.postValue(Event(device))
        }
    }

    override fun onRecoveryDeviceLost(device: JalvaZoDevice) {

    }

    /**
     * Unlike syncCloud, this cancels a running sync job and replaces it. A cancelled job's finally
     * block still runs, so it also calls checkDeviceStatuses and clears savingState.
     */
    fun refreshDevices() {
        AppLogger.info(LOG_TAG, "Refresh triggered")

        if (syncJob != null && syncJob!!.isActive) {
            syncJob?.cancel()
        }

        syncJob = viewModelScope.launch {
            try {
                try {
                    if (cloudUserRepo.isLoggedIn()) {
                        cloudUserRepo.logout()
                    } else {
                        AppLogger.info(LOG_TAG, "Refresh user is ignored. User is not logged in.")
                    }
                    deviceListRepo.syncWithCloud()
                } catch (e: CloudCommunicationException) {
                    // An Unauthorized error leads to deleteAccount instead of a posted error.
                    // Other cloud errors reach errorEventState, and device errors are only logged.
                    if (e.communicationError is DeviceError.Unauthorized) {
                        AppLogger.info(
                            LOG_TAG,
                            "Logging out due to Authorisation error"
                        )
                        cloudUserRepo.deleteAccount()
                    } else {
                        mutableError.postValue(Event(e.communicationError))
                    }
                } catch (e: DeviceCommunicationException) {
                    AppLogger.warnWithCause(
                        LOG_TAG,
                        "Having difficulties when communicating with device",
                        e
                    )
                }
            } finally {
                // Runs on success, failure and cancellation alike. It is the point where a refresh
                // always leads to a status pass.
                checkDeviceStatuses()
                mutableSavingState.value = false
            }
        }
    }

    /**
     * savingState is set before launching and cleared in finally. The device is renamed before the
     * stored name, so a DeviceCommunicationException leaves the stored name unchanged and posts
     * Idle to statusState.
     */
    fun renameDevice(
        device: JalvaZoDevice,
        newDeviceName: String
    ) {
        mutableSavingState.postValue(true)
        viewModelScope.launch {
            try {
                deviceRepoProvider.createSensorDevice(device.toDtoNetworkDevice()).apply {
                    updateDeviceName(newDeviceName)
                }
                deviceListRepo.setDeviceName(
                    device.id,
                    newDeviceName
                )
            } catch (e: DeviceCommunicationException) {
                mutableUpgradeState.postValue(
                    Event(
                        DeviceState2.Idle.INSTANCE
                    )
                )
            } catch (e: CloudCommunicationException) {
                mutableError.postValue(Event(e.communicationError))
            } finally {
                mutableSavingState.postValue(false)

            }
        }
    }

    /**
     * A null user clears the API key and passes null on to the repository.
     */
    fun setCloudUser(cloudUser: CloudUser?) {
        cloudStorageRepo.apiKey = cloudUser?.apiKey
        deviceListRepo.setCloudUser(cloudUser)
    }

    /**
     * Retrieve data from cloud
     */
    fun syncCloud() {
        // Skips while any sync job is active, including one started by refreshDevices.
        if (syncJob != null && syncJob!!.isActive) {
            AppLogger.verbose(
                LOG_TAG,
                "Cloud sync request ignored, as cloud sync job is in progress."
            )
            return
        }
        // Failures are only logged here; nothing is posted to the UI.
        syncJob = viewModelScope.launch {
            try {
                deviceListRepo.syncWithCloud()
            } catch (e: CloudCommunicationException) {
                AppLogger.warnWithCause(
                    LOG_TAG,
                    "Cloud sync error",
                    e
                )
            } catch (e: DeviceCommunicationException) {
                AppLogger.warn(LOG_TAG, "Difficulties when communicating with the device")
            }
        }
    }

    fun clearSelectedDevice() {
        mutableSelectedDevice.postValue(null)
    }

    /**
     * A new device replaces the selection only when none is selected; null always clears it. For
     * example, with A selected, setSelectedDevice(B) is ignored, while setSelectedDevice(null)
     * clears A.
     */
    fun setSelectedDevice(device: JalvaZoDevice?) {
        if (mutableSelectedDevice.value == null || device == null) {
            mutableSelectedDevice.postValue(device)
        }
    }


    /**
     * Checks run in a fixed order and each posts one event. For example, an online owned device in
     * non-AP mode with isFirmwareUpgradeRequired true goes to firmwareState. The same device with
     * an unknown owner posts Connecting to statusState. A shared device that passes the firmware
     * checks falls through to deviceDetailsState.
     */
    fun handleDeviceSelected(device: JalvaZoDevice) {
        if (device.owner == JalvaZoDevice.DeviceOwner.MY_DEVICE &&
            device.wifiMode == WifiAccessMode.AP
        ) {
            // The analytics lookup runs in the background, and routing below does not wait for it.
            // The serial is "Unknown" when there is no stored record or info.
            viewModelScope.launch {
                val localDevice = deviceListRepo.getDeviceById(device.id)
                analytics.logEvent(
                    AppEvent.DeviceSetupContinue(
                        device.product.code,
                        (localDevice?.info?.info?.deviceSN ?: "Unknown")
                    )
                )
            }
            if (device.isOnline) {
                mutableApAccess.postValue(Event(device))
            } else {
                mutableOnline.postValue(Event(device))
            }
            return
        }
        if (!device.isOnline) {
            mutableOffline.postValue(Event(device))
            return
        }
        if (device.isFirmwareUpgradeInProgress) {
            mutableUpgradeState.postValue(Event(DeviceState2.Ready.INSTANCE))
            return
        }
        // The flag is nullable, so null counts as not required.
        if (device.isFirmwareUpgradeRequired == true) {
            if (device.owner == JalvaZoDevice.DeviceOwner.UNKNOWN_OWNER) {
                mutableUpgradeState.postValue(Event(DeviceState2.Connecting.INSTANCE))
            } else {
                mutableUpdateRequired.postValue(Event(device))
            }
            return
        }
        if (device.owner == JalvaZoDevice.DeviceOwner.MY_DEVICE) {
            if (device.isCounterfeit) {
                mutableCounterfeit.postValue(Event(device))
                return
            } else if (device.isShapeConfigurationRequired()) {
                val sharedPrefs = deviceSharedPreferencesProvider.createLanguage(device.id)
                // The first selection shows the shape configuration prompt and marks it shown.
                // Later selections open the device as a normal selection does.
                if (sharedPrefs.isPromptShown()) {
                    mutableSetupRequired.postValue(Event(device))
                } else {
                    sharedPrefs.setPromptShown(true)
                    mutableShapeConfiguration.postValue(
                        Event(device)
                    )
                }
                return
            }
        }
        mutableSetupRequired.postValue(Event(device))
    }

    /**
     * Cancelling first keeps repeated starts from stacking jobs. The first poll runs 15 seconds
     * after start, not immediately.
     */
    override fun onStart(owner: LifecycleOwner) {
        discoveryJob?.cancel()
        discoveryJob = viewModelScope.launch {
            while (isActive) {
                delay(15_000)
                AppLogger.verbose(LOG_TAG, "Rediscovering devices by timer (15s)")
                checkDeviceStatuses()
            }
        }

        networkJob?.cancel()
        networkJob = viewModelScope.launch {
            // flowWithLifecycle collects only while the owner is at least STARTED and restarts
            // collection when it returns there.
            getNetworkState().flowWithLifecycle(owner.lifecycle).collect {
                when (it) {
                    true -> onInternetAvailable()
                    false -> onInternetUnavailable()
                }
            }
        }
    }

    /**
     * Only the poll stops here; the network collector pauses through flowWithLifecycle.
     */
    override fun onStop(owner: LifecycleOwner) {
        discoveryJob?.cancel()
        discoveryJob = null
    }

    fun requestInbox() {
        viewModelScope.launch {
            try {
                // Stored in whole seconds, for example 12_345_678 ms becomes 12_345. It is written
                // before the refresh, so it is updated even if the refresh fails.
                appSharedPreferences.setInboxLastSeen(System.currentTimeMillis() / 1000L)
                appInboxRepository.refreshStatus()
            } catch (e: CloudCommunicationException) {
                AppLogger.warnWithCause(MainActivityViewModel::class.java.simpleName, "Unable to refresh inbox status", e)
            }
        }
        // Both the event and the analytics call run right away, before the launched refresh
        // finishes.
        mutableInboxRefreshEvent.send(Unit)
        analytics.logEvent(AppEvent.Inbox)
    }
}
