/*
 * Backs one network device's widget screen by building that device's sensor, widget, integration
 * and preference repositories from the injected factories. Screen state is mostly LiveData mapped
 * from the device list, device info, Bluetooth info, the widget list and the notifications config.
 * Device-changing calls go through launchDevice, which raises the shared loading flag and turns
 * CommunicationException into a one-shot error event on deviceLive. Navigation and dialog requests
 * are sent as Event wrappers, so each is handled once. Widget lookups read the current value of
 * appListLive, so they find nothing until that list has delivered a value.
 */
package app.device4

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.analytics.AnalyticsTracker
import app.device.repository.DeviceListRepository
import app.di5.LanguageFactory
import app.di5.ProductFactory
import app.di5.SensorDeviceFactory
import app.di5.WidgetDeviceFactory
import app.network.errors.CommunicationError
import app.preferences.AppPreferences
import app.preferences.DeviceAppPreferences
import app.review.AppReviewController
import app.widget.DeviceWidgetDisplayable
import app.util2.AppLogger
import app.widgets.AppWidgetRepository
import com.jalvazo.platform.R
import com.jalvazo.platform.model.hardcoded.PhoneWidget
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.apps.DeviceApp
import com.jalvazo.platform.sky.model.apps.DeviceAppWidget
import com.jalvazo.platform.sky.model.apps.DeviceAppWidgetMode
import com.jalvazo.platform.sky.model.device.Product
import com.jalvazo.platform.sky.model.integrations.Integration
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import com.jalvazo.platform.sky.model.info.Sound
import com.jalvazo.platform.sky.model.info.SoundCategory
import app.device.repository.DeviceRepository2
import app.integration.setup.IntegrationRepository
import app.lifecycle2.Event
import com.jalvazo.platform.model.device.DeviceInfo
import com.jalvazo.platform.model.device.DeviceInfoBluetooth
import com.jalvazo.platform.model.notifications.NotificationsConfig
import com.jalvazo.platform.model.notifications.LanvoVelConfig
import com.jalvazo.platform.sky.data.common.CommunicationException
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.model.JalvaZoDevice
import com.jalvazo.platform.sky.model.device.DeviceMode

class DeviceWidgetsViewModel(
    private val accountRepository: AccountRepository,
    widgetDeviceFactory: WidgetDeviceFactory,
    languageFactory: LanguageFactory,
    private val appPreferences: AppPreferences,
    sensorDeviceFactory: SensorDeviceFactory,
    private val deviceListRepository: DeviceListRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val appReviewController: AppReviewController,
    private val device: DtoNetworkDevice,
    productFactory: ProductFactory,
    private val packageManager: PackageManager
) : ViewModel(), androidx.lifecycle.DefaultLifecycleObserver {
    /**
     * Built once per view model from the constructor's device; every repository call below targets
     * this one device.
     */
    private val deviceRepository: DeviceRepository2 = sensorDeviceFactory.createSensorDevice(device)
    /**
     * The integration repository is chosen by the device's product code, not by its id.
     */
    private val integrationRepository: IntegrationRepository =
        productFactory.createProduct(Product.fromProductCode(device.productCode))
    private val appsRepository: AppWidgetRepository = widgetDeviceFactory.createWidgetDevice(device)
    private val devicePreferences: DeviceAppPreferences = languageFactory.createLanguage(device.id)

    /**
     * Written by launchDevice and invokeCoroutine; read by observers through deviceLive.
     */
    private val errorEventMutableLiveData = MutableLiveData<Event<CommunicationError>>()

    interface AssistedFactory {
        fun create(device: DtoNetworkDevice, manager: PackageManager): DeviceWidgetsViewModel
    }

    /**
     * The requested modelClass is ignored and a DeviceWidgetsViewModel is always built, so the
     * unchecked cast holds only when that class is requested.
     */
    class ViewModelFactory(
        private val factory: AssistedFactory,
        private val device: DtoNetworkDevice,
        private val manager: PackageManager
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(device, manager) as T
    }

    /**
     * Read afresh on each access, so it follows the signed-in user; null when there is no current
     * user.
     */
    val apiKey: String? get() = accountRepository.getCurrentUser()?.apiKey

    private val deviceInfo: LiveData<DeviceInfo?> = deviceRepository.deviceInfoLiveData

    /**
     * Recomputed each time the device list emits; null when this device's id is not in the list.
     */
    val deviceLiveData: LiveData<JalvaZoDevice?> =
        deviceListRepository.observeDevices().map { list -> list.firstOrNull { it.id == device.id } }

    /** Whether the user owns this device; only the owner edits its apps. */
    val deviceEntityLiveData: LiveData<Boolean> = deviceLiveData.map { it != null && IsMyDeviceFilter(it) }

    /**
     * One flag shared by all launchDevice calls and exposed under three names:
     * bleNotificationsLive, enabledAppsMutable and bleNotificationsEnabledLive.
     */
    private val loading = MutableLiveData(false)
    val bleNotificationsLive: LiveData<Boolean> = loading

    val appListLive: LiveData<List<DeviceApp>> = appsRepository.observeWidgets()

    /** True when the owner must confirm changed privacy agreements first. */
    val enabledAppsCount: LiveData<Boolean> = deviceInfo.map(PrivacyChangeChecker)

    val appVersionLive: LiveData<String?> = deviceInfo.map(DeviceNameExtractor)

    /**
     * Falls back to 0 when device info or its display section is missing.
     */
    val deviceShapeLive: LiveData<Int> = deviceInfo.map { it?.display?.brightness ?: 0 }

    /** The automatic brightness switch. */
    val duplicateEventLive: LiveData<Boolean> = deviceInfo.map { it?.display?.isBrightnessAutomatic == true }

    /**
     * Changed only by setMusicStreamingEnabled; nothing is sent to the device.
     */
    private val musicStreaming = MutableLiveData<Boolean?>()
    val musicNotificationsState: LiveData<Boolean?> = musicStreaming

    val registrationState: LiveData<DeviceInfoBluetooth?> = deviceRepository.deviceInfoBluetoothLiveData

    /** Shown while a widget is being set up on the device. */
    val eventsMutable = MutableLiveData<WidgetOpEventData>()

    /** Shown while an app is being installed. */
    val registrationLive = MutableLiveData<WidgetOpEventData>()

    /** Whether the device's shape needs no more configuration. */
    val deviceSetupLive: LiveData<Boolean> = deviceLiveData.map { it?.isShapeConfigurationRequired() != true }

    /** The device's picture path and a flag (0 shows the placeholder). */
    val deviceTitle: LiveData<Pair<String?, Int?>> = deviceLiveData.map { Pair(it?.id, if (it == null) 0 else 1) }

    val appInstalledLive: LiveData<DeviceMode?> = deviceInfo.map(DeviceModeMapper)

    private val activeWidget = MutableLiveData<DeviceAppWidget?>()
    val filterState: LiveData<DeviceAppWidget?> = activeWidget

    val integrationsLive = MutableLiveData<List<Integration>>()

    /**
     * Has no value until refreshElraVia first fills integrationsLive; after that it is true for
     * one or more integrations.
     */
    val deviceErrorsLive: LiveData<Boolean> = integrationsLive.map { it.isNotEmpty() }

    val deviceLive: LiveData<Event<CommunicationError>> = errorEventMutableLiveData

    val shapeConfigurationEvent = MutableLiveData<Event<Unit>>()
    val navigateEvents = MutableLiveData<Event<NavigateToBuiltInAppsEventData>>()
    val deviceWidgetsLive = MutableLiveData<Event<NavigateToAppDescriptionEventData>>()
    val firmwareLive = MutableLiveData<Event<NavigateToDeviceSettingsEventData>>()
    val eventsLiveData = MutableLiveData<Event<NavigateToUpgradeAvailableEventData>>()
    val deviceInfoLive = MutableLiveData<Event<NavigateToDeviceSettingsEventData>>()

    /** The phone tab: notifications and music streaming. */
    val widgetsLiveData: LiveData<List<PhoneWidget>> = MutableLiveData(listOf(
        PhoneWidget().apply { itemName = "Notifications"; settingsType = IntegrationsSettings.Loading.INSTANCE
            // The phone tab's two entries are fixed at construction; their settings types never
            // change here.
            setItemIcon(R.drawable.ic_notifications); setViewPagerIcon(R.drawable.ic_notifications) },
        PhoneWidget().apply { itemName = "Stream Music"; settingsType = IntegrationsSettings.Unavailable.INSTANCE
            setItemIcon(R.drawable.ic_stream_music); setViewPagerIcon(R.drawable.ic_stream_music) }))

    /** The phone tab shows while the device's Bluetooth is on. */
    val deviceStatusLive: LiveData<Boolean> = registrationState.map(BluetoothActiveCheck)

    /**
     * Wraps device calls: loading is true while the block runs and false afterwards, even on
     * failure.
     */
    private fun launchDevice(block: suspend () -> Unit) = viewModelScope.launch {
        loading.value = true
        try {
            block()
        } catch (e: CommunicationException) {
            // Only CommunicationException becomes an error event; any other exception is not
            // caught here.
            errorEventMutableLiveData.value = Event(e.communicationError)
        } finally {
            loading.value = false
        }
    }

    /**
     * Searches the widgets of every app in list order and returns the first match; before the list
     * has loaded it returns null, so callers exit without starting any work.
     */
    private fun widget(id: String): DeviceAppWidget? =
        appListLive.value.orEmpty().firstNotNullOfOrNull { it.widgetById(id) }

    /**
     * Returns null until appListLive holds a list, or when no app has that package.
     */
    fun findAppByPackage(appPackage: String?): DeviceApp? =
        appListLive.value?.firstOrNull { it.packageName == appPackage }

    fun getAppVersion(appPackage: String?): String? = findAppByPackage(appPackage)?.title

    /**
     * The widget becomes active before the save starts, so filterState shows it even if the save
     * then fails.
     */
    fun activateWidgetById(id: String) {
        val target = widget(id) ?: return
        activeWidget.value = target
        launchDevice { appsRepository.saveWidget(target) }
    }

    fun duplicateWidget(id: String) {
        val target = widget(id) ?: return
        launchDevice {
            // The progress event carries the widget's app, or null when its package is not in the
            // list.
            eventsMutable.value = WidgetOpEventData(true, findAppByPackage(target.appPackage))
            // The finally clears progress before launchDevice handles any error, so the indicator
            // never stays on after a failed update.
            try { appsRepository.updateWidget(target) } finally { eventsMutable.value = WidgetOpEventData(false, null) }
        }
    }

    fun deleteApp(id: String) {
        val target = widget(id) ?: return
        launchDevice { appsRepository.deleteWidget(target) }
    }

    fun setWidgetMode(id: String, mode: DeviceAppWidgetMode) {
        val target = widget(id) ?: return
        launchDevice { appsRepository.updateWidgetMode(target, mode) }
    }

    fun updateWidgetsOrder(items: List<DeviceWidgetDisplayable>) {
        // Items with no widget id or an unknown id are dropped; the rest are saved in the order
        // the items arrive.
        val widgets = items.mapNotNull { item -> item.widgetId?.let { widget(it) } }
        launchDevice { appsRepository.saveWidgets(widgets) }
    }

    fun refreshElraVia() {
        launchDevice {
            // If reloading the apps throws, the block stops here and integrationsLive keeps its
            // old value.
            appsRepository.getApps(true)
            integrationsLive.value = integrationRepository.getIntegrations() as List<Integration>
        }
    }

    /** Sends the brightness switch and level to the device. */
    fun setDeviceSetting(auto: Boolean, brightness: Int) {
        // Brightness goes first and the automatic flag last; the middle argument is passed as
        // null.
        launchDevice { deviceRepository.updateDeviceFlags(brightness, null, auto) }
    }

    fun setMusicStreamingEnabled(enabled: Boolean) {
        musicStreaming.value = enabled
    }

    /**
     * Returns true when the device is unknown; deviceLiveData holds a value only while it is
     * observed, since map results update only while they have active observers.
     */
    fun isShapeConfigured(): Boolean = deviceLiveData.value?.isShapeConfigurationRequired() != true

    fun checkShapeConfiguration() {
        // Checks whether configuration is possible, unlike isShapeConfigured, which checks whether
        // it is required.
        if (deviceLiveData.value?.isShapeConfigurationPossible() == true) {
            shapeConfigurationEvent.value = Event(Unit)
        }
    }

    fun openAppStore() {
        navigateEvents.value = Event(NavigateToBuiltInAppsEventData(device, apiKey))
    }

    fun openAppDetails(appPackage: String) {
        // The title is empty when the package is not in the loaded app list.
        deviceWidgetsLive.value = Event(NavigateToAppDescriptionEventData(
            findAppByPackage(appPackage)?.title.orEmpty(), device, appPackage))
    }

    /**
     * Empty when device info, its info section or the version is missing.
     */
    private fun softwareVersion() = deviceInfo.value?.info?.softwareVersion.orEmpty()

    /** The firmware menu item: shows the firmware and its upgrade in a dialog. */
    fun sendFirmwareInfo() {
        // Both values are read at the time of the call; the name is empty when device info has
        // none.
        eventsLiveData.value = Event(NavigateToUpgradeAvailableEventData(softwareVersion(),
            DeviceNameExtractor(deviceInfo.value).orEmpty()))
    }

    /** The dialog's positive button: opens the firmware settings. */
    fun sendDeviceInfo() {
        deviceInfoLive.value = Event(NavigateToDeviceSettingsEventData(device, softwareVersion()))
    }

    /** The settings drawer opened on the given page; the device's widgets stay polled meanwhile. */
    fun openDrawer(message: String?) {
        // Only logs the message; no state changes.
        AppLogger.info("DeviceWidgetsViewModel", "Settings opened: $message")
    }

    fun closeDrawer() {
        // Clears filterState, undoing activateWidgetById's selection.
        activeWidget.value = null
    }

    fun restartMonitoring() {
        // The widget refresh starts without waiting; the device info reload runs in a coroutine
        // and reports failure as an error event.
        appsRepository.refresh()
        launchDevice { deviceRepository.refreshDeviceInfo() }
    }

    fun stopMonitoring() {
        appsRepository.disconnect()
    }

    /** Stream music page: the badge shows while the device has no Bluetooth; progress while a request runs. */
    val shapeLive: LiveData<Boolean> = registrationState.map { it?.isAvailable == false }
    /**
     * A getter over the same loading flag, so it shows progress from any launchDevice call, not
     * only Bluetooth ones.
     */
    val enabledAppsMutable: LiveData<Boolean> get() = loading
    val musicBleStateLive = MutableLiveData<Event<Unit>>()
    val dismissEvent = MutableLiveData<Event<Unit>>()

    /**
     * Bluetooth is read first; if that throws, device info is not refreshed.
     */
    fun refreshAll() = launchDevice { deviceRepository.refreshBluetooth(); deviceRepository.refreshDeviceInfo() }
    /**
     * Emits a one-shot event only; no device call.
     */
    fun refreshDevice() { musicBleStateLive.value = Event(Unit) }
    fun clearState() { dismissEvent.value = Event(Unit) }

    /** Music streams over the device's Bluetooth: switching it sends the state to the device, then rereads it. */
    fun turnMusicStreamingOn() = setBluetooth(true)
    fun turnMusicStreamingOff() = setBluetooth(false)
    /**
     * The reread after the update makes registrationState, and the shape and status values mapped
     * from it, show the device's own state.
     */
    private fun setBluetooth(on: Boolean) = launchDevice { deviceRepository.updateBluetooth(on); deviceRepository.refreshBluetooth() }

    /** True once the device's Bluetooth LE is on for phone notifications, so the connect dialog may scan. */
    private val bleReady = MutableLiveData(false)
    /**
     * Set false when notifications are turned off and true after Bluetooth has been switched on
     * and reread.
     */
    val notificationsConfigValue: LiveData<Boolean> = bleReady

    /** Phone notifications page: the device's notification settings, read again while the page shows. */
    private val notificationsConfig = MutableLiveData<NotificationsConfig>()
    /**
     * Recomputed on every config that loadNotifications stores, including each one the poller
     * reads.
     */
    val musicStateLive: LiveData<Boolean> = notificationsConfig.map(NotificationFilterCheck)
    val bleNotificationsState: LiveData<String?> = notificationsConfig.map { it.soundNotification?.id }
    /**
     * Uses the device id when device info has no name.
     */
    val deviceStatusLiveData: LiveData<String> = appVersionLive.map { it ?: device.id }
    val bleNotificationsEnabledLive: LiveData<Boolean> get() = loading
    private val phoneRegistered = MutableLiveData(false)
    val phoneRegisteredLive: LiveData<Boolean> = phoneRegistered
    /**
     * Same source as phoneRegisteredLive, so both always show the same value.
     */
    val bleStateLive: LiveData<Boolean> = phoneRegistered
    /** Another phone gets the device's notifications while this one is not registered. */
    val notificationsErrorLive: LiveData<Boolean> = notificationsConfig.map { config ->
        phoneRegistered.value != true && config.addressDevices.orEmpty().values.any { it.isConnected }
    }
    /**
     * Stays at DEFAULT until updateDeviceState first runs.
     */
    private val notificationState = MutableLiveData(DeviceState2.DEFAULT)
    val notificationsRegisteredCount: LiveData<DeviceState2> = notificationState
    /** -1 unknown, 0 filtered on the phone, 231 no app let through, else how many apps are. */
    private val supportedApps = MutableLiveData(-1)
    val supportedAppsCount: LiveData<Int> = supportedApps
    val openDeviceEvent = MutableLiveData<Event<DtoNetworkDevice>>()
    val settingsEvent = MutableLiveData<Event<DtoNetworkDevice>>()
    /**
     * Holds the one running poll loop; startNotificationStatePolling cancels any earlier loop
     * before starting a new one.
     */
    private var pollJob: Job? = null

    fun openDevice() { openDeviceEvent.value = Event(device) }
    fun openSettings() { settingsEvent.value = Event(device) }

    /**
     * The settings are reloaded after the change, so the sound shown is the one the device
     * reports.
     */
    fun changeSound(category: SoundCategory, sound: Sound?) = launchDevice {
        deviceRepository.updateSound(category, sound)
        loadNotifications()
    }

    /** Turns the device's Bluetooth LE on for notifications; the connect dialog then finds it. */
    fun turnBleNotificationsOn() = launchDevice {
        deviceRepository.updateBluetooth(true)
        deviceRepository.refreshBluetooth()
        // Set only after the reread succeeds; if either call throws, the flag keeps its old value.
        bleReady.value = true
    }

    /** The device stops sending notifications to the phones registered on it. */
    fun turnBleNotificationsOff() = launchDevice {
        // Cleared before any device call, so it is false even when the following calls fail.
        bleReady.value = false
        (loadNotifications()?.addressDevices.orEmpty()).filterValues { it.isEnabled }.keys
            .forEach { deviceRepository.setNotificationEnabled(it, false) }
        // Uses the config just stored by loadNotifications, so the state becomes
        // STATE_CONNECTED_OTHER_DEVICE if any address still shows as connected, otherwise
        // STATE_DISABLED.
        updateDeviceState(bleNotificationsRegistered = false, error = false, permissionLocation = false)
        // The second read picks up the addresses switched off above.
        loadNotifications()
    }

    /**
     * What the phone's notification service reports: registered on the device, and (error, the service's
     * EXTRA_DATA_CONNECTION) whether it is connected to it; registered but not connected is the trouble state.
     */
    fun updateDeviceState(bleNotificationsRegistered: Boolean, error: Boolean, permissionLocation: Boolean) {
        AppLogger.verbose("DeviceWidgetsViewModel", "registered=$bleNotificationsRegistered error=$error location=$permissionLocation")
        // notificationsErrorLive reads this value only when a new config arrives, so it changes
        // with the next loaded config, not at once.
        phoneRegistered.value = bleNotificationsRegistered
        notificationState.value = when {
            // Example: registered = true and error = false gives STATE_TROUBLE; registered = true
            // and error = true gives STATE_ENABLED.
            bleNotificationsRegistered && !error -> DeviceState2.STATE_TROUBLE
            bleNotificationsRegistered -> DeviceState2.STATE_ENABLED
            // Reached only when this phone is not registered; it uses the last loaded config, and
            // with no config it falls to STATE_DISABLED.
            notificationsConfig.value?.addressDevices.orEmpty().values.any { it.isConnected } -> DeviceState2.STATE_CONNECTED_OTHER_DEVICE
            else -> DeviceState2.STATE_DISABLED
        }
    }

    /**
     * Example: with filtering supported, 0 enabled apps gives 231, 5 gives 5 and 300 gives 230;
     * without filtering support the value is 0.
     */
    fun updateSupportedApps() = launchDevice {
        val filtering = loadNotifications()?.isFilteringSupported == true
        // The apps are counted only when filtering is supported; the "*" argument is passed to the
        // notifications API's app lookup.
        val enabled = if (filtering) (deviceRepository.getNotificationsApi() as LanvoVelConfig).getSupportedAppsOnDevice(packageManager, "*")
            .count { it.isEnabled } else 0
        supportedApps.value = if (filtering && enabled == 0) 231 else enabled.coerceAtMost(230)
    }

    fun startNotificationStatePolling() {
        // Cancelling first keeps only one loop running however often this is called.
        pollJob?.cancel()
        pollJob = viewModelScope.launch {
            while (isActive) {
                // Failures are swallowed so one failed read does not end polling; the loop does
                // not touch the loading flag.
                runCatching { loadNotifications() }
                // One read about every 5000 ms; the loop ends when cancelled or when
                // viewModelScope is cleared.
                delay(5000)
            }
        }
    }

    fun stopNotificationPolling() {
        // Nulling the job lets a later start begin without an old job to cancel.
        pollJob?.cancel()
        pollJob = null
    }

    /**
     * A null result leaves the stored config unchanged, so pages keep showing the last one.
     */
    private suspend fun loadNotifications(): NotificationsConfig? =
        (deviceRepository.getNotifications() as NotificationsConfig?)?.also { notificationsConfig.value = it }

    suspend fun invokeCoroutine(liveData: MutableLiveData<Any>) {
        try {
            val deviceInfo = deviceRepository.fetchDeviceInfo(false)
            // postValue allows the result to be delivered from any thread.
            liveData.postValue(deviceInfo)
        } catch (e: DeviceCommunicationException) {
            // Only DeviceCommunicationException is caught; setValue requires the main thread.
            errorEventMutableLiveData.setValue(Event(e.communicationError))
        }
    }

    suspend fun invokeLoadDeviceCoroutine(liveData: MutableLiveData<List<Any>?>) {
        // Sets the integrations list as is, including null.
        @Suppress("UNCHECKED_CAST")
        liveData.setValue(integrationRepository.getIntegrations() as List<Any>?)
    }

    // True when either the stats or the crash agreement has a confirmed version that differs from the current one
    object PrivacyChangeChecker : (DeviceInfo?) -> Boolean
    {
        // With no device info every value compares as null, so the result is false; example:
        // confirmed 2 against current 3 gives true.
        override fun invoke(p1: DeviceInfo?): Boolean {
            val statsAgreement = p1?.privacy?.statsAgreement
            val crashAgreement = p1?.privacy?.crashAgreement
            return statsAgreement?.confirmedVersion != statsAgreement?.currentVersion ||
                crashAgreement?.confirmedVersion != crashAgreement?.currentVersion
        }
    }

    object IsOwnDeviceFilter : (JalvaZoDevice) -> Boolean {
        /**
         * Returns the same result as IsMyDeviceFilter.
         */
        override fun invoke(p1: JalvaZoDevice) = p1.isMyDevice()
    }

    object BluetoothActiveCheck : (DeviceInfoBluetooth?) -> Boolean {
        /**
         * False when there is no Bluetooth info or the flag is not set.
         */
        override fun invoke(p1: DeviceInfoBluetooth?) = p1?.isActive == true
    }

    object AnyFlagCombiner : suspend (Boolean, Boolean, Boolean) -> Boolean {
        override suspend fun invoke(p1: Boolean, p2: Boolean, p3: Boolean): Boolean {
            // True when any of the three flags is true.
            return p1 || p2 || p3
        }
    }

    object DeviceModeMapper : (DeviceInfo?) -> DeviceMode {
        override fun invoke(p1: DeviceInfo?): DeviceMode {
            val mode = p1?.info?.mode
            // Exact lowercase matches only; any other or missing mode becomes Unknown with the raw
            // mode text.
            return when (mode) {
                "manual" -> DeviceMode.Manual
                "schedule" -> DeviceMode.Schedule
                "auto" -> DeviceMode.Auto
                "kiosk" -> DeviceMode.Kiosk
                "screen_saver" -> DeviceMode.ScreenSaver
                else -> DeviceMode.Unknown(p1?.info?.mode ?: "")
            }
        }
    }

    object AgreementFlagUpdaterAlt
    {
        fun create(
            targetLiveData: MediatorLiveData<Boolean>,
            sourceLiveData: LiveData<Boolean>,
            otherLiveData: LiveData<Boolean>
        ) : (Boolean?) -> Unit {
            // The argument is ignored; each call rereads both sources, with a missing value
            // counting as false.
            return { _ ->
                val isSource = sourceLiveData.value == true
                val isOther = otherLiveData.value == true
                // setValue requires the main thread.
                targetLiveData.setValue(isSource && isOther)
            }
        }
    }

    object NotificationFilterCheck : (NotificationsConfig) -> Boolean {
        override fun invoke(p1: NotificationsConfig): Boolean {
            // Reports whether the device supports notification filtering.
            return p1.isFilteringSupported
        }
    }

    object IsMyDeviceFilter : (JalvaZoDevice) -> Boolean {
        override fun invoke(p1: JalvaZoDevice): Boolean {
            return p1.isMyDevice()
        }
    }

    object AgreementFlagUpdater
    {
        fun create(
            targetLiveData: MediatorLiveData<Boolean>,
            sourceLiveData1: LiveData<Boolean>,
            sourceLiveData2: LiveData<Boolean>
        ) : (Boolean?) -> Unit {
            // The argument is ignored; the target becomes true only when both sources currently
            // hold true.
            return { _ ->
                val isSource1 = sourceLiveData1.value == true
                val isSource2 = sourceLiveData2.value == true
                targetLiveData.setValue(isSource1 && isSource2)
            }
        }
    }

    object DeviceNameExtractor : (DeviceInfo?) -> String? {
        override fun invoke(p1: DeviceInfo?): String? {
            // Null when there is no device info or no info section.
            return p1?.info?.deviceName
        }
    }
}
