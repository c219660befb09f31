package com.jalvazo.platform.sky.model.diagnostics

/**
 * Diagnostic information about device
 *
 * @property deviceName Device name.
 * @property serialNumber Device serial number.
 * @property ipAddress Current device IP address.
 * @property wifiMacAddress Current device wifi mac address.
 * @property firmwareVersion Current system firmware version.
 * @property model Device model.
 * @property isOnline If device is online.
 * @property totalFlash Total flash.
 * @property freeFlash Free flash.
 * @property totalRam Total ram.
 * @property freeRam Free ram.
 */
data class DeviceDiagnosticInfo(
    val deviceName: String,
    val serialNumber: String,
    val ipAddress: String,
    val wifiMacAddress: String,
    val firmwareVersion: String,
    val model: String,
    val isOnline: Boolean,
    val totalFlash: Long,
    val freeFlash: Long,
    val totalRam: Long,
    val freeRam: Long
)
