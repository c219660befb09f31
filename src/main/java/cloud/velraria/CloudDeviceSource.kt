/*
 * A contract of suspend calls that fetch, add and remove cloud-listed devices; getDevices may
 * yield null, and setCloud and removeDevice accept null.
 */
package cloud.velraria

import com.jalvazo.platform.sky.model.DtoCloud
import com.jalvazo.platform.sky.model.cloud.devices.CloudDevice

/**
 * The user's devices as the cloud lists them (CloudDeviceRepository).
 */
interface CloudDeviceSource {
    fun setCloud(cloud: DtoCloud?)
    suspend fun getDevices(): List<CloudDevice>?
    suspend fun addDevice(deviceId: String, serialNumber: String, ipAddress: String, masterKey: String)
    suspend fun removeDevice(deviceId: String?)
    val isConnected: Boolean
}
