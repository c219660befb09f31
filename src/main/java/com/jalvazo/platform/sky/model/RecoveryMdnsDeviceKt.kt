@file:JvmName("RecoveryMdnsDeviceKt")

package com.jalvazo.platform.sky.model

import com.jalvazo.platform.sky.model.device.DeviceAccessMode
import com.jalvazo.platform.sky.model.device.Product
import com.jalvazo.platform.sky.model.device.WifiAccessMode

/**
 * Builds a JalvaZoDevice from recovery mDNS data. Fixed defaults are used: local access
 * Unknown, Wi-Fi mode AP, brightness 100 with automatic brightness on.
 */
fun RecoveryMdnsDevice.toJalvaZoDevice(): JalvaZoDevice {
    // A software version the parser rejects becomes 0.0.0, so it sorts below any real
    // release.
    val swVersion = try {
        Version(softwareVersion)
    } catch (e: IllegalArgumentException) {
        Version("0.0.0")
    }
    // Cloud id, cloud sync, inSync, isMine and isCounterfeit take their default values.
    return JalvaZoDevice(
        id = deviceId, deviceName = name, isConfigured = false, isWifiConfigured = false,
        accessMode = DeviceAccessMode.Unknown,
        // An unrecognised model code falls back to TIME.
        product = Product.fromProductCode(model) ?: Product.TIME.INSTANCE,
        isOnline = false,
        // Compared against true, so only a true value sets the flag.
        isFirmwareUpgradeRequired = isFirmwareUpgradeRequired == true,
        isFirmwareUpgradeInProgress = isFirmwareUpgrading, ip = deviceAddress,
        wifiMode = WifiAccessMode.AP, brightness = 100, isOn = true,
        deviceMode = bootMode.name, hardwareRevision = hardwareRevision, softwareVersion = swVersion
    )
}
