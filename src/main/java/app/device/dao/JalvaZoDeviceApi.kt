/*
 * Operations on the user's devices: add, update, delete, fetch and sync them, observe one or all
 * through LiveData, and set per-device flags such as name, status, mode, screen, firmware
 * upgrades, sharing, cloud sync and Wi-Fi access. Only the two observe calls do not suspend.
 */
package app.device.dao

import androidx.lifecycle.LiveData


import com.jalvazo.platform.sky.model.DeviceStatus
import com.jalvazo.platform.sky.model.JalvaZoDevice
import com.jalvazo.platform.sky.model.device.WifiAccessMode

interface JalvaZoDeviceApi {
suspend fun addDevice(device: JalvaZoDevice)

suspend fun checkForUpdates(): Any?

suspend fun deleteDevice(deviceId: String?): Any?

suspend fun fetchAllDevices(): Any?

suspend fun getAccountInfo(): Any?

fun observeDevice(deviceId: String): LiveData<*>?

fun observeDevices(): LiveData<*>?

suspend fun setFirmwareUpgrade(deviceId: String?, allowFirmwareUpgrade: Boolean): Any?

suspend fun setDeviceMode(deviceId: String?, mode: String?): Any?

suspend fun setCounterfeit(deviceId: String?, counterfeit: Boolean): Any?

suspend fun setDeviceName(deviceId: String, deviceName: String)

/**
 * The setters typed without Any? take a non-null deviceId, while the untyped ones accept a null
 * deviceId.
 */
suspend fun setDeviceStatus(deviceId: String, status: DeviceStatus)

suspend fun setDeviceShared(deviceId: String?, allowDeviceShared: Boolean): Any?

suspend fun setScreenOn(deviceId: String?, state: Boolean): Any?

suspend fun setSyncWithCloud(deviceId: String?, inSyncWithCloud: Boolean): Any?

suspend fun setWifiAccessMode(deviceId: String, wifiAccessMode: WifiAccessMode)

suspend fun syncDevices(): Any?

suspend fun updateDevice(device: JalvaZoDevice?): Any?
}
