/*
 * Keeps one network device's settings in step between a remote device client, a sound/notification
 * API and local stores (a DAO, a settings store and a device list store), all keyed by the
 * device's id. Most setters call the remote side first and only then write the same value locally,
 * so a remote call that throws leaves local data unchanged. Reads either pass straight through or
 * also store what they fetch. Persisted data is exposed as LiveData observed from the DAO, while
 * screen saver state lives only in memory.
 */
package app.device.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.device.DeviceClient
import app.device.convert.ModelEntityMappers
import app.device.dao.DeviceListDb
import app.device.db.DeviceInfoDao
import app.device.db.DeviceSettingsApi
import app.util2.AppLogger
import app.bluetooth.DeviceSoundApi
import com.jalvazo.platform.model.device.DeviceInfo
import com.jalvazo.platform.model.device.DeviceInfoBluetooth
import com.jalvazo.platform.sky.data.common.JalvaZoException
import com.jalvazo.platform.sky.data.db.device.SecurityEntity
import com.jalvazo.platform.sky.data.db.info.DeviceInfoBluetoothUpdate
import com.jalvazo.platform.sky.data.db.info.DisplayEntity
import com.jalvazo.platform.sky.data.network.device.requests.BluetoothRequest
import com.jalvazo.platform.sky.model.DeviceStatus
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.device.DeviceAccessMode
import com.jalvazo.platform.sky.model.device.DeviceMode
import com.jalvazo.platform.sky.model.info.BrightnessMode
import com.jalvazo.platform.sky.model.info.DeviceFeatures
import com.jalvazo.platform.sky.model.info.DeviceGuiIndicatorsConfig
import com.jalvazo.platform.sky.model.info.DeviceLocale
import com.jalvazo.platform.sky.model.info.DevicePrivacy
import com.jalvazo.platform.sky.model.info.DevicePrivacyConfig
import com.jalvazo.platform.sky.model.info.Display
import com.jalvazo.platform.sky.model.info.DisplayTextScrollConfig
import com.jalvazo.platform.sky.model.info.FirmwareUpgradeConfig
import com.jalvazo.platform.sky.model.info.ScreenSaver
import com.jalvazo.platform.sky.model.info.ScreenSaverMode
import com.jalvazo.platform.sky.model.info.Security
import com.jalvazo.platform.sky.model.info.Sound
import com.jalvazo.platform.sky.model.info.SoundCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceRepository(
    private val device: DtoNetworkDevice,
    private val deviceInfoDao: DeviceInfoDao,
    private val deviceInfoDb: DeviceSettingsApi,
    private val deviceListDb: DeviceListDb,
    private val deviceInfoApi: DeviceClient,
    private val notificationsApi: DeviceSoundApi
) : DeviceRepository2 {

    override fun getDeviceId() = device.id

    /**
     * Always skips the cache, so the device is queried and its row rewritten even when one is
     * stored.
     */
    override suspend fun refreshDeviceInfo() {
        fetchDeviceInfo(useCache = false)
    }

    /**
     * Held only in memory and empty until updateBluetoothInfo, updateScreenSaverMode or
     * updateScreenSaver sets it; assigning value must happen on the main thread, so those callers
     * must be on it.
     */
    private val screenSaverLiveData = MutableLiveData<ScreenSaver>()

    /**
     * Bound to the device id given at construction; the repository never switches device.
     */
    override val deviceInfoLiveData: LiveData<DeviceInfo?> = deviceInfoDao.observeDeviceInfo(device.id)

    /**
     * Returns the stored device info when [useCache] is set and one exists, otherwise loads it from the
     * device and stores it.
     */
    override suspend fun fetchDeviceInfo(useCache: Boolean): DeviceInfo? {
        // The stored row is read even when useCache is false, in which case it is ignored;
        // useCache true with no row also falls through to the remote fetch.
        val cached = deviceInfoDao.getDeviceInfo(device.id)
        if (cached != null && useCache) return cached
        // apply stamps this device's id on the fetched object before saving it, so the stored row
        // is keyed to this device, and the same object is returned.
        return deviceInfoApi.getDeviceSettings().apply {
            deviceId = device.id
            AppLogger.debug("DeviceRepository", "Inserting device to DB: $deviceId")
            deviceInfoDao.saveDeviceInfo(this)
        }
    }

    override val deviceInfoBluetoothLiveData = deviceInfoDao.observeBluetooth(device.id)

    /**
     * A null entity stays null, and a stored one is converted to the model.
     */
    override val displayLiveData: LiveData<Display?> =
        deviceInfoDao.observeDisplay(device.id).map(DisplayEntityMapper::map)

    /**
     * With fromDb true the device is not contacted, and the result is null when no display row is
     * stored.
     */
    override suspend fun fetchDisplay(fromDb: Boolean) = if (fromDb) {
        deviceInfoDao.getDisplay(device.id)?.let(ModelEntityMappers::displayFromEntity)
    } else {
        // The remote branch writes brightness and text state into the DAO and then returns the
        // fetched Display unchanged, since apply returns its receiver.
        deviceInfoApi.getDisplay().apply {
            val deviceId = device.id
            val oldBrightness = brightness.value
            val on = isOn
            // Auto brightness is true only for mode AUTO; any other mode stores false.
            val autoBrightness = brightness.mode == BrightnessMode.AUTO
            deviceInfoDao.updateDisplayBrightness(deviceId, oldBrightness, autoBrightness, on)
            val text = this.text
            // Speed-change support defaults to false when the display has no text or the flag is
            // null.
            val updateText = text?.isSpeedChangeSupported ?: false
            withContext(Dispatchers.IO) { deviceInfoDao.updateDisplayText(deviceId, text?.title, text?.scrollType?.value, updateText, text?.scrollSpeed) }
        }
    }

    /**
     * Renames on the device first, so a failure there leaves the stored description untouched.
     */
    override suspend fun updateDeviceName(name: String) {
        deviceInfoApi.renameDevice(name)
        deviceInfoDb.updateDescription(name)
    }

    override suspend fun updateBluetooth(enabled: Boolean) {
        // The single flag fills both request fields and both stored flags, so they always match
        // after this call.
        deviceInfoApi.setBluetooth(BluetoothRequest(enabled, enabled))
        deviceInfoDao.updateDeviceFlags(device.id, enabled, enabled)
    }

    override suspend fun refreshBluetooth() {
        val bluetooth: DeviceInfoBluetooth = deviceInfoApi.getBluetooth()
        deviceInfoDao.upsertBluetooth(DeviceInfoBluetoothUpdate(device.id, bluetooth))
    }

    override suspend fun updateDeviceInfoName(name: String) {
        // Goes to the sound API and writes nothing locally.
        notificationsApi.setDevice(name)
    }

    override suspend fun updateScreenSaverMode(screenSaverId: String) {
        // The new id becomes the widget, keeping the current mode; for example, mode M with widget
        // A followed by id B yields mode M with widget B.
        deviceInfoApi.setScreenSaverId(screenSaverId)
        // With no screen saver state held yet, the display's is loaded (updateBluetoothInfo) for its mode.
        screenSaverLiveData.value = ScreenSaver((screenSaverLiveData.value ?: updateBluetoothInfo()).mode, screenSaverId)
    }

    /**
     * These getters pass through to the remote APIs and cache nothing.
     */
    override suspend fun getDeviceInfoApi() = deviceInfoApi.getDisplayTextConfigs()

    override suspend fun getDeviceFeaturesApi() = deviceInfoApi.getLanguages()

    override suspend fun getDeviceSettingsApi() = deviceInfoApi.getRegions()

    override suspend fun getNotificationsApi() = notificationsApi.getNotificationFilters()

    /**
     * Nothing is stored locally for the touch threshold.
     */
    override suspend fun setTouchThreshold(threshold: Int) {
        deviceInfoApi.setTouch(threshold)
    }

    /**
     * The same brightness and nullable flags are sent to the device and then written to the
     * display row.
     */
    override suspend fun updateDeviceFlags(brightness: Int, on: Boolean?, autoBrightness: Boolean?) {
        deviceInfoApi.setDisplay(brightness, on, autoBrightness)
        deviceInfoDao.updateDisplayBrightness(device.id, brightness, autoBrightness, on)
    }

    /**
     * Mode, locale and time zone follow the same order: device first, then the settings store.
     */
    override suspend fun updateDeviceMode(mode: DeviceMode) {
        deviceInfoApi.setDeviceMode(mode)
        deviceInfoDb.updateMode(mode)
    }

    override suspend fun updateDeviceLocale(locale: DeviceLocale) {
        deviceInfoApi.setLocale(locale)
        deviceInfoDb.updateLocale(locale)
    }

    override suspend fun setTimeZone(timeZone: String) {
        deviceInfoApi.setClock(timeZone)
        deviceInfoDb.updateTimeZone(timeZone)
    }

    override suspend fun fetchDeviceInfoRemote() = deviceInfoApi.getDeviceResult()

    override suspend fun getAutoUpdate() = deviceInfoApi.getAutoUpdate()

    /**
     * The stored access value is wrapped in Security, and a missing row gives null.
     */
    override val securityLiveData: LiveData<Security?> =
        deviceInfoDao.observeAccessMode(device.id).map(SecurityEntityMapper::map)

    /**
     * The state of this device's screen saver.
     */
    override val screenSaverState: LiveData<ScreenSaver> = screenSaverLiveData

    /**
     * Reads remotely without touching screenSaverState.
     */
    override suspend fun fetchDeviceInfoApi() = deviceInfoApi.getScreenSaverState()

    /**
     * Retrieves and updates the current [screenSaverState].
     */
    override suspend fun updateBluetoothInfo() =
        deviceInfoApi.getScreenSaver().also { screenSaverData -> screenSaverLiveData.value = screenSaverData }

    /**
     * The mode replaces the held one while the widget is kept; with no held state the widget
     * becomes null.
     */
    override suspend fun updateScreenSaver(value: List<ScreenSaverMode>, mode: ScreenSaverMode) {
        deviceInfoApi.setScreenSaverModes(value, mode)
        screenSaverLiveData.value = ScreenSaver(mode, screenSaverLiveData.value?.widget)
        deviceInfoDb.updateScreenSaver(value, mode)
    }

    /**
     * One Security value is sent to the device and then converted into an update record for this
     * device id.
     */
    override suspend fun updateSecurity(security: DeviceAccessMode) {
        val update = Security(security)
        deviceInfoApi.setSecurity(update)
        deviceInfoDao.updateSecurity(ModelEntityMappers.securityToUpdate(update, device.id))
    }

    /**
     * Flags are sent in one remote call whose returned DeviceInfo is stamped with this device id,
     * saved in the settings store and returned.
     */
    override suspend fun updateDeviceInfoFlags(
        show: Boolean?,
        notificationsEnabled: Boolean?,
        sounds: Boolean?,
        audio: Boolean?,
        bluetooth: Boolean?,
        dark: Boolean?,
        usb: Boolean?,
        textDirection: Boolean?,
        channel: Boolean?,
        inverted: Boolean?,
        painEnabled: Boolean?,
        always: Boolean?
    ) = deviceInfoApi.getDeviceInfo(
        show,
        notificationsEnabled,
        sounds,
        audio,
        bluetooth,
        dark,
        usb,
        textDirection,
        channel,
        inverted,
        painEnabled,
        always
    ).apply {
        deviceId = device.id
    }.also { deviceInfo -> deviceInfoDb.updateDeviceInfo(deviceInfo) }

    /**
     * Only the sound API is called; nothing is stored.
     */
    override suspend fun updateSound(category: SoundCategory, sound: Sound?) {
        notificationsApi.setNotificationSound(category, sound)
    }

    /**
     * Device first, then the settings store, as with the other setters.
     */
    override suspend fun updateGuiIndicators(guiIndicators: DeviceGuiIndicatorsConfig) {
        deviceInfoApi.setGuiIndicators(guiIndicators)
        deviceInfoDb.updateGuiIndicators(guiIndicators)
    }

    override suspend fun resetDevice() {
        deviceInfoApi.resetDevice()
    }

    @Throws(JalvaZoException::class)
    override suspend fun triggerDeviceAction() {
        deviceInfoApi.triggerDeviceAction()
    }

    @Throws(JalvaZoException::class)
    override suspend fun checkFirmwareUpgrade() = deviceInfoApi.checkFirmwareUpgrade()

    @Throws(JalvaZoException::class)
    override suspend fun loadDeviceData() = deviceInfoApi.loadDeviceData()

    /**
     * The level is sent to the device, then stored on the IO dispatcher through the DAO's
     * setBrightnessLevel under this device id.
     */
    override suspend fun updateVolume(volumeLevel: Int) {
        deviceInfoApi.setAudio(volumeLevel)
        withContext(Dispatchers.IO) { deviceInfoDao.setBrightnessLevel(device.id, volumeLevel) }
    }

    override suspend fun reloadDevice() {
        deviceInfoApi.restartDevice()
    }

    override suspend fun getNotifications() = notificationsApi.getNotifications()

    override suspend fun setNotificationEnabled(address: String, enabled: Boolean) =
        notificationsApi.setNotificationEnabled(address, enabled)

    /**
     * Whatever status comes back, null included, is written to the device list store before being
     * returned.
     */
    override suspend fun loadDeviceStatus(): DeviceStatus? =
        deviceInfoApi.getDeviceStatus().also { deviceStatus ->
            deviceListDb.setDeviceStatus(device.id, deviceStatus)
        }

    @Throws(JalvaZoException::class)
    override suspend fun getCloudStatus() = deviceInfoApi.getCloudStatus()

    /**
     * Called for its side effect of updating the device list store; the status itself is dropped.
     */
    override suspend fun fetchDeviceStatus() {
        loadDeviceStatus()
    }

    /**
     * The fetched privacy is stored before it is returned, so the store matches what callers see.
     */
    override suspend fun loadDevicePrivacyAsync(): DevicePrivacy {
        val devicePrivacy = deviceInfoApi.getPrivacy()
        deviceInfoDb.updatePrivacy(devicePrivacy)
        return devicePrivacy
    }

    override suspend fun updatePrivacy(privacyConfig: DevicePrivacyConfig) {
        deviceInfoApi.setPrivacy(privacyConfig)
        deviceInfoDb.updatePrivacyConfig(privacyConfig)
    }

    /**
     * Forwards the query and flag to setNotificationEnabled on the sound API.
     */
    override suspend fun sendNotification(searchQuery: String, isError: Boolean) {
        notificationsApi.setNotificationEnabled(searchQuery, isError)
    }

    /**
     * Only the device is updated; no local copy is written.
     */
    override suspend fun updateFirmwareUpgradeConfig(firmwareUpgradeConfig: FirmwareUpgradeConfig) {
        deviceInfoApi.setAutoUpdate(firmwareUpgradeConfig)
    }

    /**
     * Returns the stored features, loading and storing them from the device when none are stored.
     */
    override suspend fun fetchDeviceFeaturesList(): DeviceFeatures {
        // Null when no row is stored or the row has no feature list, which triggers the remote
        // fallback.
        var features = deviceInfoDao.getFeatures(device.id)?.features
        if (features == null) {
            // Sends a request in which only the final argument, true, is non-null, and keeps the
            // features from its info when present.
            deviceInfoApi.getDeviceInfo(null, null, null, null, null, null, null, null, null, true)
                .info?.features?.let {
                    features = it
                    // Stores the fetched features so later calls are served from the DAO.
                    deviceInfoDao.updateAccessModes(getDeviceId(), it)
                }
        }
        // Returns an empty list when neither store nor device supplied features, so the result is
        // never null.
        return DeviceFeatures(features ?: emptyList())
    }

    /**
     * The device receives only the scroll type and speed, while the DAO also gets the title and a
     * speed-change flag that defaults to false.
     */
    override suspend fun updateDisplayText(text: DisplayTextScrollConfig) {
        deviceInfoApi.setDisplayText(text.scrollType.value, text.scrollSpeed)
        withContext(Dispatchers.IO) { deviceInfoDao.updateDisplayText(
            deviceId = device.id,
            title = text.title,
            scrollType = text.scrollType.value,
            supportsSpeedChange = text.isSpeedChangeSupported ?: false,
            scrollSpeed = text.scrollSpeed
        ) }
    }

    /**
     * The mapper objects give LiveData.map a function reference that passes null through.
     */
    private object DisplayEntityMapper {
        fun map(display: DisplayEntity?) = display?.let(ModelEntityMappers::displayFromEntity)
    }

    private object SecurityEntityMapper {
        fun map(security: SecurityEntity?): Security? = security?.let { Security(it.access) }
    }

}
