package com.jalvazo.platform.sky.model

import com.jalvazo.platform.sky.model.device.Product

/**
 * A device answering on mDNS is online. label, isSelected and isVisible are not kept by JalvaZoDevice.
 */
fun MdnsJalvaZoDevice.toJalvaZoDevice(
    label: String? = null,
    isSelected: Boolean = false,
    isVisible: Boolean = false
): JalvaZoDevice = JalvaZoDevice(
    id = this.deviceId,
    deviceName = this.name,
    isConfigured = this.isConfigured,
    isWifiConfigured = this.isWifiConfigured,
    isShapeRecognized = this.isShapeRecognized,
    isInSyncWithCloud = this.isInSyncWithCloud,
    accessMode = this.deviceAccessMode,
    product = Product.fromProductCode(this.model)!!,
    isOnline = true,
    isFirmwareUpgradeRequired = this.isFirmwareUpgradeRequired,
    isFirmwareUpgradeInProgress = this.isFirmwareUpgrading,
    ip = this.deviceAddress,
    wifiMode = this.wifiAccess,
    hardwareRevision = this.hardwareRevision,
    softwareVersion = this.softwareVersion?.let { Version(it) },
    ssid = this.ssid,
)
