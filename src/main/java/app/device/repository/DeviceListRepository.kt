package app.device.repository

import androidx.lifecycle.LiveData
import com.jalvazo.platform.model.local.AccountVO
import com.jalvazo.platform.sky.model.CloudUser
import com.jalvazo.platform.sky.model.JalvaZoDevice
import com.jalvazo.platform.sky.model.device.WifiAccessMode
import app.device.dao.JalvaZoDeviceEntity

/**
 * The user's devices: the local list, their status and the cloud sync (DeviceSyncRepository).
 */
interface DeviceListRepository : DeviceListSource {
    suspend fun loadLocalDevices(): List<JalvaZoDevice>
    suspend fun unlinkDevice(deviceId: String)
    suspend fun saveDeviceInfo(deviceId: String, value: Int, flag: Boolean)
    suspend fun setUpdating(deviceId: String, isSendNotification: Boolean)
    suspend fun updateDeviceMasterKey(deviceId: String, isExistCloudAcc: Boolean, masterKey: String?)
    fun observeDevices(): LiveData<List<JalvaZoDevice>>
    suspend fun refreshDeviceStatus(device: JalvaZoDevice)
    suspend fun updateDeviceStatus(device: JalvaZoDevice)
    suspend fun syncWithCloud()
    suspend fun setWifiAccessMode(deviceId: String, target: WifiAccessMode)
    fun setCloudUser(user: CloudUser?)
    suspend fun updateMasterKey(device: JalvaZoDevice, masterKey: String)
    suspend fun getDeviceById(deviceId: String): JalvaZoDevice?
    suspend fun updateDeviceOnline(deviceId: String, online: Boolean)
    suspend fun getAccount(id: String): AccountVO
    suspend fun setDeviceName(deviceId: String, deviceName: String)
    fun observeDevice(deviceId: String): LiveData<JalvaZoDeviceEntity>
}
