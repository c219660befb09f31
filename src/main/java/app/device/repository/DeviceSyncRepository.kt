/*
 * Keeps the local device list in step with the cloud account and with the devices themselves, and
 * serves the stored list to callers. A cloud sync runs four device steps in order, then a cloud
 * storage sync, then a cleanup. The device steps are: merge cloud records into the database, reset
 * devices missing from the cloud, register unsynced devices, and push config to online devices.
 * Per-device calls go through short-lived repositories built by the two injected factories. Status
 * refreshes, unlinking and key changes each write the database before or after talking to the
 * device, as each method's order requires. Most other overrides pass straight through to the
 * database source.
 */
package app.device.repository

import androidx.lifecycle.LiveData
import cloud.velraria.CloudDeviceSource
import com.jalvazo.platform.model.local.AccountVO
import com.jalvazo.platform.sky.data.common.CloudCommunicationException
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.model.CloudUser
import com.jalvazo.platform.sky.model.DeviceUser
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.JalvaZoDevice
import com.jalvazo.platform.sky.model.UserGroup
import com.jalvazo.platform.sky.model.device.DeviceAccessMode
import com.jalvazo.platform.sky.model.device.WifiAccessMode
import com.jalvazo.platform.sky.model.DtoCloudKt.toDtoCloud
import com.jalvazo.platform.sky.model.toDtoNetworkDevice
import app.device.dao.DeviceListDb
import app.device.dao.JalvaZoDeviceMapperKt.toEntity
import app.device.db.DeviceSettingsApi
import app.di5.RegionDeviceFactory
import app.firmware.FirmwareRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.layout.preview.CloudLayoutProvider
import app.util2.AppLogger
import app.network.errors.DeviceError
import app.storage.CloudStorageRepository
import kotlin.coroutines.CoroutineContext

class DeviceSyncRepository(
    firmwareRepository: FirmwareRepository,
    screenRepository: CloudLayoutProvider,
    localDataSource: DeviceListDb,
    serverInfoDataSource: DeviceSettingsApi,
    cloudDeviceSource: CloudDeviceSource? = null,
    cloudStorageRepository: CloudStorageRepository,
    deviceSyncRepositoryProvider: DependencyProvider,
    deviceUserRepositoryProvider: RegionDeviceFactory,
    private val repositoryScope: CoroutineScope = CoroutineScope(Dispatchers.Default),
    private val ioContext: CoroutineContext = Dispatchers.IO
) : DeviceListRepository {

    // The parameters carry the names AppModule passes them by.
    private val firmwareRepo = firmwareRepository
    /**
     * Used only for the shape request in updateDeviceLayout; its result is not kept.
     */
    private val screenLayoutsRepo = screenRepository
    private val deviceListDbSource = localDataSource
    /**
     * Settings store that receives brightness writes from saveDeviceInfo; per-device settings for
     * cloud registration come from dependencyProvider instead.
     */
    private val deviceInfoDbSource = serverInfoDataSource
    /**
     * Nullable; every cloud call goes through ?. so a missing source turns cloud steps into no-ops
     * or null results.
     */
    private var cloudRepo = cloudDeviceSource
    private val cloudStorageRepo = cloudStorageRepository
    /**
     * Builds a new per-device repository or settings source on each call; nothing is cached
     * between devices.
     */
    private val dependencyProvider = deviceSyncRepositoryProvider
    /**
     * Used only by unlinkDevice to reach the user groups on the device.
     */
    private val deviceUserRepoProvider = deviceUserRepositoryProvider

    companion object {
        /**
         * Log entries carry the simple name of the DeviceListRepository interface, not of this
         * class.
         */
        private val TAG: String = DeviceListRepository::class.java.simpleName
    }

    /**
     * Factories keyed by a device's network DTO or id, so each sync or refresh step talks to one
     * device at a time.
     */
    interface DependencyProvider {
        fun createDeviceRepository(dto: DtoNetworkDevice): DeviceRepository2
        fun createDeviceInfoSource(deviceId: String): DeviceSettingsApi
    }

    //TODO define pipeline level (Application vs. Activity)
    fun launchSync() {
        // Runs in repositoryScope, so the call returns at once and the sync finishes later.
        repositoryScope.launch {
            // The whole local list is cleared before syncing. The merge then finds no local match,
            // and every cloud device is written as a new record. The reset and registration steps
            // see empty lists.
            deviceListDbSource.deleteAll()
            try {
                syncWithCloud()
            } catch (e: CloudCommunicationException) {
                AppLogger.warn(TAG, "[Sync] Cloud sync failed")
            }
        }
    }

    /**
     * Returns a one-off snapshot; observeDevices gives the live stream.
     */
    override suspend fun loadLocalDevices(): List<JalvaZoDevice> {
        return deviceListDbSource.getDevices()
    }

    /**
     * Syncs devices between the local database and the JalvaZo cloud.
     *
     * The process will do the following
     * 1. Update local devices found on the cloud and create new records for cloud devices that are missing locally
     * 2. Check if any of my devices have been removed from the cloud, and if so, clean up status for that device
     * 3. Check local database for any of my devices that have not been synchronized
     * 4. Check the criteria for synching to the server:
     *      - Device info object available
     *      - Device is ready to be registered on the cloud
     *      - Wireless address available from the device
     * 5. If the device is ready to be synced, it will be registered on the cloud with the device info and the
     * master key, and its sync status will be stored in the local database
     * 6. Update the cloud config of my online devices if required
     */
    private suspend fun syncDevicesWithCloud() {
        // Null when cloudRepo is null; the merge step is then skipped entirely.
        val remoteDevices = cloudRepo?.getDevices()
        val allLocalDevices = deviceListDbSource.getDevices()
        // Later steps use this snapshot taken before the merge, so records written in step 1 are
        // not seen again in steps 2 to 4.
        val myLocalDevices = allLocalDevices.filter { it.isMine }
        AppLogger.info(
            TAG,
            "[Sync] Devices on the cloud: ${remoteDevices?.map { "\n${it.deviceId}(${it.name})/${it.product.code}/ Platform: ${it.platformCode}" }}"
        )
        AppLogger.info(
            TAG,
            "[Sync] Devices local: ${allLocalDevices.map { "\n${it.id}(${it.deviceName})/${it.product.code}" }}"
        )
        AppLogger.info(
            TAG,
            "[Sync] My Devices local: ${myLocalDevices.map { "\n${it.id}(${it.deviceName})/${it.product.code}/inSync:${it.inSync}" }}"
        )

        remoteDevices?.forEach { device ->
            val localDevice = allLocalDevices.firstOrNull { it.id == device.deviceId }
            if (localDevice != null) {
                AppLogger.info(
                    TAG,
                    "[Sync] Found local device ${localDevice.id}. Updating local device and marking it as synced"
                )
                // A changed key is only logged; the copy below overwrites it either way.
                if (localDevice.masterKey != device.masterKey) {
                    AppLogger.info(TAG, "[Sync] Updated masterKey from the cloud")
                }
                // An existing record takes the cloud's name, IP, master key and SSID, and is
                // marked mine, synced and linked.
                deviceListDbSource.addDevice(localDevice.copy(
                    cloudId = device.id,
                    isMine = true,
                    deviceName = device.name,
                    ip = device.localAddress,
                    masterKey = device.masterKey,
                    ssid = device.ssid,
                    inSync = true,
                    isInSyncWithCloud = true,
                    isCounterfeit = device.isContrafact
                ))
            } else {
                AppLogger.info(
                    TAG,
                    "[Sync] Nothing found locally. Creating new device record for ${device.deviceId}(${device.name})"
                )

                // New records assume a configured, online, private device in STA mode, because the
                // cloud only lists such devices.
                deviceListDbSource.replaceDevice(
                    JalvaZoDevice(
                        id = device.deviceId,
                        cloudId = device.id,
                        deviceName = device.name,
                        isMine = true,
                        isOnline = true,
                        isConfigured = true,
                        isWifiConfigured = true,
                        product = device.product,
                        accessMode = DeviceAccessMode.Private,
                        ip = device.localAddress,
                        masterKey = device.masterKey,
                        ssid = device.ssid,
                        wifiMode = WifiAccessMode.STA,
                        inSync = true,
                        isInSyncWithCloud = true,
                        isCounterfeit = device.isContrafact
                    )
                )
            }
        }

        //Reset local devices that are no longer found on the cloud
        val toDeleteCloud = myLocalDevices.filter { it.inSync == true }
        // When cloudRepo is null, remoteDevices is null and every match here is null. Every device
        // that was in sync is then reset: cloud id and master key cleared, inSync and
        // isInSyncWithCloud set false.
        toDeleteCloud.forEach { dev ->
            val remoteDevice = remoteDevices?.firstOrNull { it.deviceId == dev.id }
            // Example: local mine devices A and B with inSync true, cloud lists only A. B's cloud
            // id and key are cleared and it is marked unsynced.
            if (remoteDevice == null) {
                AppLogger.info(TAG, "[Sync] Found device to delete ${dev.id}(${dev.deviceName})")
                deviceListDbSource.addDevice(
                    dev.copy(cloudId = null, masterKey = null, inSync = false, isInSyncWithCloud = false)
                )
            }
        }

        // Picks both inSync false and inSync null, e.g. after updateMasterKey reset the flag.
        val unsyncedDevices = myLocalDevices.filter { it.inSync != true }
        unsyncedDevices.forEach { dev ->

            try {
                // Each device's settings are fetched from the device itself; a null result skips
                // the device without logging.
                val localStorage = dependencyProvider.createDeviceInfoSource(dev.id).fetchSettings()
                if (localStorage != null) {
                    AppLogger.info(
                        TAG,
                        "[Sync] Registering device on cloud: ${localStorage.deviceId}(${localStorage.info?.deviceName})"
                    )

                    // Requires a connected cloud session as well as the device's own readiness
                    // check, and below also a Wi-Fi address.
                    val readyToRegisterWithCloud =
                        cloudRepo?.isConnected == true && dev.isReadyToBeRegisteredOnCloud()

                    if (readyToRegisterWithCloud && localStorage.wifi?.address != null) {
                        cloudRepo?.addDevice(
                            deviceId = localStorage.deviceId,
                            serialNumber = localStorage.info?.deviceSN!!,
                            ipAddress = localStorage.wifi?.address!!,
                            masterKey = dev.masterKey!!
                        )
                        // Set only after addDevice returns, so a failed registration leaves the
                        // device unsynced for the next run.
                        deviceListDbSource.setInSync(dev.id, true)
                    } else {
                        // Only a missing master key is logged; the other unmet criteria skip the
                        // device silently.
                        if (dev.masterKey == null) {
                            AppLogger.info(TAG, "[Sync] Can't sync device ${dev.id}, criteria not met")
                        }
                    }
                }
            } catch (e: CloudCommunicationException) {
                AppLogger.warn(
                    TAG,
                    "[Sync] Cloud registration failed for device ${dev.id} (${dev.deviceName})"
                )
                // Rethrown: the remaining devices, the config step and the storage steps in
                // syncWithCloud are all skipped.
                throw e
            }
        }

        // Config push needs a logged-in cloud session; without one, step 4 is skipped.
        val isLoggedInCloud = cloudRepo?.isConnected ?: false
        if (isLoggedInCloud) {
            val onlineDevices = myLocalDevices.filter { it.isOnline }
            onlineDevices.forEach { dev ->
                try {
                    // The repository is built from the device's network DTO, so it uses the
                    // address and key stored locally.
                    val deviceRepo = dependencyProvider.createDeviceRepository(dev.toDtoNetworkDevice())
                    val cloudStatus = deviceRepo.getCloudStatus()
                    // The device action is triggered only when the device's cloud status asks for
                    // a config update.
                    if (cloudStatus.isCloudConfigUpdateRequired()) {
                        deviceRepo.triggerDeviceAction()
                    }
                } catch (e: DeviceCommunicationException) {
                    // A device error is logged and the loop moves to the next online device.
                    AppLogger.warnWithCause(TAG, "[Sync] Error communicating with the device", e)
                }
            }
        }
    }

    override suspend fun unlinkDevice(deviceId: String) {
        //чтобы удалить привяку к облаку нужно удалить ее из базы данных облака
        val deviceDbo = deviceListDbSource.getDeviceWithFullInfo(deviceId)
        val cloudId = deviceDbo?.cloudId
        if (cloudId != null) {
            cloudRepo?.removeDevice(cloudId)
        }
        // Cloud storage entries are dropped whether or not a cloud id existed.
        cloudStorageRepo.removeDevice(deviceId)
        // Re-read after the cloud calls; a missing record ends the method with no local write.
        val dbo = deviceListDbSource.getDeviceWithFullInfo(deviceId) ?: return
        if (dbo.isOnline) {
            try {
                val deviceRepo = deviceUserRepoProvider.createRegionDevice(dbo.toDtoNetworkDevice())
                // Looks for the master-group user whose key matches the stored master key, which
                // must still be present here; that is why the key is cleared only at the end.
                val user = (deviceRepo.loadGroups() as List<DeviceUser>).firstOrNull { user ->
                    user.group == UserGroup.Master && user.key == dbo.masterKey
                }
                if (user != null) {
                    // Passes that user's id to joinGroup on the device; no matching user means no
                    // device call.
                    deviceRepo.joinGroup(user.id)
                }
            } catch (e: DeviceCommunicationException) {
                // A device error is logged and the local record is still updated below.
                AppLogger.warnWithCause(TAG, "Failed to delete user on device ${dbo.id}(${dbo.deviceName})", e)
            }
        }
        // cloudId and inSync keep their stored values; only ownership, access mode, key and the
        // cloud-link flag change.
        deviceListDbSource.addDevice(
            dbo.copy(isMine = false, accessMode = DeviceAccessMode.Private, masterKey = null, isInSyncWithCloud = false)
        )
    }

    override suspend fun saveDeviceInfo(deviceId: String, value: Int, flag: Boolean) {
        // Forwards value and flag unchanged to updateBrightness.
        deviceInfoDbSource.updateBrightness(deviceId, value, flag)
    }

    override suspend fun setUpdating(deviceId: String, isSendNotification: Boolean) {
        deviceListDbSource.setFirmwareUpgrading(deviceId, isSendNotification)
    }

    override suspend fun updateDeviceMasterKey(
        deviceId: String,
        isExistCloudAcc: Boolean,
        masterKey: String?
    ) {
        // A null key leaves the stored key unchanged, but the shared flag below is always written.
        if (masterKey != null) {
            deviceListDbSource.setMasterKey(deviceId, masterKey)
        }
        deviceListDbSource.setDeviceShared(deviceId, isExistCloudAcc)
    }

    override fun observeDevices(): LiveData<List<JalvaZoDevice>> {
        return deviceListDbSource.observeDevices()
    }

    /**
     * For a device, query the APIs directly and update the status.
     *
     * If device not found locally, it is added to the database.
     * If device is found, update the stored device, then refresh its status and full info where possible.
     */
    override suspend fun refreshDeviceStatus(device: JalvaZoDevice) {
        // Without a software version there is nothing to compare, so no upgrade is assumed.
        val upgradeRequired = if (device.softwareVersion != null) {
            firmwareRepo.isUpgradeRequired(device.product, device.softwareVersion)
        } else {
            false
        }
        val localDevice = deviceListDbSource.getDeviceWithFullInfo(device.id)
        // An unknown device is stored as given, then asked for full info. It is marked shared only
        // if that request succeeds.
        if (localDevice == null) {
            val deviceRepo = dependencyProvider.createDeviceRepository(device.toDtoNetworkDevice())
            AppLogger.debug(TAG, "Adding device into DB ${device.id}.")
            deviceListDbSource.replaceDevice(device)
            AppLogger.debug(TAG, "Added new device to DB. Device=${device.id}(${device.deviceName})")
            try {
                deviceRepo.refreshDeviceInfo()
                deviceListDbSource.setDeviceShared(device.id, true)
            } catch (e: DeviceCommunicationException) {
                AppLogger.warn(
                    TAG,
                    "Error communicating with device ${device.id}(${device.deviceName}) / ${device.ip}"
                )
            }
        } else {
            // Keeps the stored record, including its master key, but takes the new IP and upgrade
            // flag; this copy is saved before any device call.
            val updated = localDevice.copy(isFirmwareUpgradeRequired = upgradeRequired, ip = device.ip)
            var deviceRepo = dependencyProvider.createDeviceRepository(updated.toDtoNetworkDevice())
            var statusRefreshed = false
            var infoRequested = false
            try {
                deviceListDbSource.addDevice(updated)
                if (updated.isPossibleToRequestStatus()) {
                    try {
                        deviceRepo.fetchDeviceStatus()
                        statusRefreshed = true
                    } catch (e: DeviceCommunicationException) {
                        // An unauthorized reply means the stored key was rejected. The retry uses
                        // the incoming device's DTO, and its repository is kept for the full-info
                        // request below.
                        if (e.communicationError is DeviceError.Unauthorized) {
                            AppLogger.debug(
                                TAG,
                                "Looks like we have master key but it is invalid. Trying to refresh status with guest key"
                            )
                            deviceRepo = dependencyProvider.createDeviceRepository(device.toDtoNetworkDevice())
                            // statusRefreshed stays false after this retry even if it succeeds. A
                            // failure here goes to the outer catch, and other errors from the
                            // first request are dropped.
                            deviceRepo.fetchDeviceStatus()
                        }
                    }
                    AppLogger.debug(TAG, "Refreshed status for ${updated.id}(${updated.deviceName}) / ${updated.ip}")
                } else {
                    AppLogger.debug(
                        TAG,
                        "Impossible to refresh device status right now for device ${updated.id}(${updated.deviceName}) / ${updated.ip}"
                    )
                }

                // Full info is skipped while a firmware upgrade is pending. Example: a version
                // that needs upgrading gives upgradeRequired true, so only status is requested.
                if (!upgradeRequired && updated.isPossibleToRequestFullInfo()) {
                    deviceRepo.refreshDeviceInfo()
                    infoRequested = true
                } else {
                    AppLogger.debug(
                        TAG,
                        "Impossible to request full info right now for device ${updated.id}(${updated.deviceName}) / ${updated.ip}"
                    )
                }
            } catch (e: DeviceCommunicationException) {
                AppLogger.warn(
                    TAG,
                    "Error communicating with device ${updated.id}(${updated.deviceName}) / ${updated.ip}"
                )
            } finally {
                // Any successful request means the device could be reached
                if (statusRefreshed || infoRequested) {
                    // Marked shared only on success; a failure here does not clear the flag.
                    deviceListDbSource.setDeviceShared(updated.id, true)
                }
            }
        }
        // Runs on both paths with the incoming device, after the device calls above.
        updateDeviceLayout(device)
    }

    override suspend fun updateDeviceStatus(device: JalvaZoDevice) {
        val deviceRepo = dependencyProvider.createDeviceRepository(device.toDtoNetworkDevice())
        try {
            if (device.isPossibleToRequestStatus()) {
                val deviceStatus = deviceRepo.loadDeviceStatus()
                // A null status throws NullPointerException, which the catch below does not
                // handle.
                deviceListDbSource.setDeviceStatus(device.id, deviceStatus!!)
            }
            // The IP is stored only if the status step did not throw.
            deviceListDbSource.setIp(device.id, device.ip)
            val upgradeRequired = if (device.softwareVersion != null) {
                firmwareRepo.isUpgradeRequired(device.product, device.softwareVersion)
            } else {
                false
            }
            // The upgrade result is passed as the second argument of setEnabled.
            deviceListDbSource.setEnabled(device.id, upgradeRequired)
            if (!upgradeRequired) {
                // Layout is requested only when no upgrade is pending.
                updateDeviceLayout(device)
            }
        } catch (e: DeviceCommunicationException) {
            AppLogger.warn(TAG, "Error updating device status ${device.id}(${device.deviceName})")
            // Any device error here marks the device as not shared.
            deviceListDbSource.setDeviceShared(device.id, false)
        }
    }

    /**
     * What's needed?
     * - Read local devices
     * - Add to cloud
     * - Read cloud devices
     * - Compare
     * - Merge together
     * - Save again
     * - Delete / cleanup
     * - Registration of updated device data to service?
     * - Notify changes
     */
    override suspend fun syncWithCloud() {
        // The steps run in order; an exception in one stops the ones after it.
        syncDevicesWithCloud()
        syncCloudStorage()
        // Runs last so it compares against the database as the device sync left it.
        cleanUpCloudStorage()
    }

    override suspend fun setWifiAccessMode(deviceId: String, target: WifiAccessMode) {
        deviceListDbSource.setWifiAccessMode(deviceId, target)
        if (target == WifiAccessMode.STA) {
            // Switching to STA also calls setFirmwareUpgrading with true; other modes only store
            // the mode.
            deviceListDbSource.setFirmwareUpgrading(deviceId, true)
        }
    }

    override fun setCloudUser(user: CloudUser?) {
        // A null user passes null to setCloud; with no cloudRepo nothing happens.
        cloudRepo?.setCloud(user?.let { toDtoCloud(it) })
    }

    override suspend fun updateMasterKey(
        device: JalvaZoDevice,
        masterKey: String
    ) {
        // inSync is false so the next cloud sync registers the device with the new key.
        val dev = device.copy(
            isMine = true,
            accessMode = DeviceAccessMode.Shared,
            masterKey = masterKey,
            inSync = false,
            isInSyncWithCloud = true
        )
        // Replaced before the refresh, so refreshDeviceStatus finds the record and uses the new
        // key for its device calls.
        deviceListDbSource.replaceDevice(dev)
        refreshDeviceStatus(dev)
    }

    override suspend fun getDeviceById(deviceId: String): JalvaZoDevice? {
        // Returns null when no record has this id.
        return deviceListDbSource.getDeviceWithFullInfo(deviceId)
    }

    override suspend fun updateDeviceOnline(
        deviceId: String,
        online: Boolean
    ) {
        deviceListDbSource.setOnline(deviceId, online)
    }

    suspend fun updateDeviceLayout(it: JalvaZoDevice) {
        try {
            // The shape is fetched for its effect; the return value is not used.
            if (it.isPossibleToRequestLayout()) {
                screenLayoutsRepo.getShape(it.id)
            }
        } catch (e: DeviceCommunicationException) {
            AppLogger.warn(TAG, "Error updating device layout ${it.id}(${it.deviceName})")
            // A failed layout request marks the device as not shared, as in updateDeviceStatus.
            deviceListDbSource.setDeviceShared(it.id, false)
        }
    }

    private suspend fun syncCloudStorage() {
        cloudStorageRepo.sync()
    }

    /**
     * Removes cloud storage entries of devices that are no longer present locally
     */
    private suspend fun cleanUpCloudStorage() {
        // Read once; each storage entry is then matched against this list by device id.
        val devices = deviceListDbSource.getDevices()
        cloudStorageRepo.getAppInfoList().forEach { appInfo ->
            if (devices.firstOrNull { it.id == appInfo.deviceId } == null) {
                // Example: a storage entry for device X with no local record named X is removed.
                cloudStorageRepo.removeDevice(appInfo.deviceId)
            }
        }
    }

    override suspend fun getAccount(id: String): AccountVO {
        // A missing device gives an AccountVO with a null entity and an empty network DTO.
        return deviceListDbSource.getDeviceWithFullInfo(id).run {
            AccountVO(
                this?.let { toEntity(it) },
                this?.toDtoNetworkDevice() ?: DtoNetworkDevice.createEmptyDto()
            )
        }
    }

    override suspend fun setDeviceName(deviceId: String, deviceName: String) {
        // Renames only the local record; no cloud or device call is made.
        deviceListDbSource.renameDevice(deviceId, deviceName)
    }

    override fun observeDevice(deviceId: String): LiveData<JalvaZoDevice> {
        // Passes through the database's live stream for one device id.
        return deviceListDbSource.observeDevice(deviceId)
    }
}
