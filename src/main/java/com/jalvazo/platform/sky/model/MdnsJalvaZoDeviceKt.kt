package com.jalvazo.platform.sky.model

import com.jalvazo.platform.sky.model.device.Product

/**
 * Marks the device local with no account, since it comes from mDNS rather than from an account.
 */
fun MdnsJalvaZoDevice.toJalvaZoDevice(
    label: String? = null,
    isSelected: Boolean = false,
    isVisible: Boolean = false
): JalvaZoDevice = JalvaZoDevice(
    deviceId = this.deviceId,
    name = this.name,
    isConfigured = this.isConfigured,
    isWifiConfigured = this.isWifiConfigured,
    isShapeRecognized = this.isShapeRecognized,
    isInSyncWithCloud = this.isInSyncWithCloud,
    deviceAccessMode = this.deviceAccessMode,
    product = Product.fromProductCode(this.model)!!,
    isLocal = true,
    accountId = null,
    isFirmwareUpgrading = this.isFirmwareUpgrading,
    deviceAddress = this.deviceAddress,
    wifiAccess = this.wifiAccess,
    hardwareRevision = this.hardwareRevision,
    softwareVersion = this.softwareVersion?.let { Version(it) },
    ssid = this.ssid,
    label = label,
    isSelected = isSelected,
    isVisible = isVisible,
)
