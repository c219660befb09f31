/*
 * Declares the storage contract for device records. Reads come back as a Flow, a LiveData, plain
 * entity lists or a nullable full-info record. Writes go either through whole entities or through
 * one setter per field, keyed by device id. The single default method, setDeviceStatus, builds on
 * those per-field setters, so an implementing class supplies only the primitive operations.
 */
package app.device.dao

import androidx.lifecycle.LiveData
import com.jalvazo.platform.sky.data.db.device.JalvaZoDeviceUpdate
import com.jalvazo.platform.sky.data.db.device.JalvaZoDeviceWithFullInfo
import com.jalvazo.platform.sky.model.DeviceStatus
import com.jalvazo.platform.sky.model.device.DeviceAccessMode
import com.jalvazo.platform.sky.model.device.WifiAccessMode
import kotlinx.coroutines.flow.Flow

interface DeviceDao {

    fun observeDeviceFlow(): Flow<List<JalvaZoDeviceEntity>>

    suspend fun getAllDevices(): List<JalvaZoDeviceEntity>

    suspend fun getAllDeviceRows(): List<JalvaZoDeviceEntity>

    fun observeDevice(deviceId: String): LiveData<JalvaZoDeviceEntity>

    /**
     * Returns null when no device matches deviceId; the repository passes that null through
     * instead of mapping it.
     */
    suspend fun getDeviceWithFullInfo(deviceId: String): JalvaZoDeviceWithFullInfo?

    suspend fun deleteAll()

    suspend fun clearDevices()

    suspend fun insertDevice(device: JalvaZoDeviceEntity)

    suspend fun replaceDevice(device: JalvaZoDeviceEntity)

    suspend fun updateDevice(partial: JalvaZoDeviceUpdate)

    suspend fun renameDevice(deviceId: String, newName: String)

    suspend fun setEnabled(deviceId: String, enabled: Boolean)

    suspend fun setDeviceShared(deviceId: String, shared: Boolean)

    suspend fun setDeviceConfigured(deviceId: String, configured: Boolean)

    suspend fun setDeviceDiscovered(deviceId: String, discovered: Boolean)

    suspend fun setInSyncWithCloud(deviceId: String, inSync: Boolean)

    suspend fun setWifiConfigured(deviceId: String, wifiConfigured: Boolean)

    suspend fun setFirmwareUpgrading(deviceId: String, upgrading: Boolean)

    suspend fun setOnline(deviceId: String, online: Boolean)

    suspend fun setHardwareVersion(deviceId: String, hardwareVersion: String)

    suspend fun setWifiSsid(deviceId: String, ssid: String)

    suspend fun updateSoftwareVersion(deviceId: String, softwareVersion: String)

    suspend fun setShapeRecognized(deviceId: String, shapeRecognized: Boolean)

    suspend fun setDeviceAccessMode(deviceId: String, mode: DeviceAccessMode)

    suspend fun setWifiAccessMode(deviceId: String, wifiAccessMode: WifiAccessMode)

    suspend fun setWifiMode(deviceId: String, wifiAccessMode: WifiAccessMode)

    /**
     * masterKey is nullable, so a caller can store null in place of a key.
     */
    suspend fun setMasterKey(deviceId: String, masterKey: String?)

    suspend fun setIp(deviceId: String, ip: String)

    suspend fun setInSync(deviceId: String, inSync: Boolean)

    /** Writes every field of the reported status to the stored device and marks it online. */
    suspend fun setDeviceStatus(deviceId: String, status: DeviceStatus) {
        // The name is written first, and online is set to true whatever the status holds; every
        // later field then goes through its own setter call in the order shown.
        renameDevice(deviceId, status.name)
        setOnline(deviceId, true)
        setDeviceConfigured(deviceId, status.isDeviceConfigured)
        setWifiConfigured(deviceId, status.isWifiConfigured)
        setInSyncWithCloud(deviceId, status.isInSyncWithCloud)
        setShapeRecognized(deviceId, status.isShapeRecognized)
        setWifiSsid(deviceId, status.wifiSsid)
        // The Wi-Fi mode is written through setWifiMode, not setWifiAccessMode, using the value
        // that status.getWifiMode() returns.
        setWifiMode(deviceId, status.getWifiMode())
        setDeviceShared(deviceId, status.isDeviceShared)
        // The access mode is derived rather than copied: isDeviceShared true gives Shared and
        // false gives Private, so it agrees with the shared flag written on the previous step.
        setDeviceAccessMode(
            deviceId,
            if (status.isDeviceShared) DeviceAccessMode.Shared else DeviceAccessMode.Private
        )
        // Versions and the upgrading flag come last; nothing here reads stored state back, so what
        // gets written depends only on status.
        updateSoftwareVersion(deviceId, status.softwareVersion)
        setHardwareVersion(deviceId, status.hardwareVersion)
        setFirmwareUpgrading(deviceId, status.isFirmwareUpgrading)
    }
}
