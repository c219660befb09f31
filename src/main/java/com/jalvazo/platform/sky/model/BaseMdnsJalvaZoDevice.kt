package com.jalvazo.platform.sky.model

import com.jalvazo.platform.sky.model.device.DeviceBootMode
import com.jalvazo.platform.sky.model.device.Product
import app.discovery.Device

/**
 * A device's mDNS record (normal or recovery mode). A Kotlin class so that the records' properties
 * implement it.
 */
abstract class BaseMdnsJalvaZoDevice : Device() {
    fun product(): Product = Product.Companion.fromProductCode(model)

    abstract val name: String
    abstract val model: String
    abstract val hardwareRevision: String
    abstract val deviceId: String
    abstract val deviceAddress: String
    abstract val port: Int
    abstract val bootMode: DeviceBootMode
    abstract val isFirmwareUpgradeRequired: Boolean
    abstract val isFirmwareUpgrading: Boolean
    abstract val softwareVersion: String
}
