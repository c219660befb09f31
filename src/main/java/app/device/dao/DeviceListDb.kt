/*
 * Stored devices keyed by device id. The two LiveData observers, for the list and for one device,
 * return at once. Every write and one-off read is a suspend function that sets a single field or
 * adds or replaces a whole device.
 */
package app.device.dao

import androidx.lifecycle.LiveData
import com.jalvazo.platform.sky.model.DeviceStatus
import com.jalvazo.platform.sky.model.JalvaZoDevice
import com.jalvazo.platform.sky.model.device.WifiAccessMode

/**
 * The stored devices as models (JalvaZoDeviceRepository over the device table).
 */
interface DeviceListDb {
    suspend fun clearDevices()
    suspend fun deleteAll()
    fun observeDevices(): LiveData<List<JalvaZoDevice>>
    fun observeDevice(deviceId: String): LiveData<JalvaZoDevice>
    suspend fun renameDevice(deviceId: String, newName: String)
    suspend fun addDevice(device: JalvaZoDevice)
    suspend fun replaceDevice(device: JalvaZoDevice)
    suspend fun updateDevice(deviceId: String, newName: String)
    suspend fun setEnabled(deviceId: String, enabled: Boolean)
    suspend fun setDeviceStatus(deviceId: String, status: DeviceStatus)
    suspend fun setOnline(deviceId: String, online: Boolean)
    suspend fun setDeviceDiscovered(deviceId: String, discovered: Boolean)
    suspend fun setWifiConfigured(deviceId: String, wifiConfigured: Boolean)
    /**
     * The only one-off lookup by id, and its result may be null, unlike the LiveData from
     * observeDevice.
     */
    suspend fun getDeviceWithFullInfo(deviceId: String): JalvaZoDevice?
    suspend fun getDevices(): List<JalvaZoDevice>
    suspend fun setFirmwareUpgrading(deviceId: String, upgrading: Boolean)
    suspend fun setWifiAccessMode(deviceId: String, wifiAccessMode: WifiAccessMode)
    suspend fun getDevicesFull(): List<JalvaZoDevice>
    suspend fun setDeviceShared(deviceId: String, shared: Boolean)
    /**
     * Of the setters, only this one takes a nullable value.
     */
    suspend fun setMasterKey(deviceId: String, masterKey: String?)
    suspend fun setIp(deviceId: String, ip: String)
    suspend fun setInSync(deviceId: String, inSync: Boolean)
}
