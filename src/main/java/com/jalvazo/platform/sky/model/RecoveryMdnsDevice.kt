package com.jalvazo.platform.sky.model

import com.jalvazo.platform.sky.model.device.DeviceBootMode

/**
 * Every property overrides BaseMdnsJalvaZoDevice; as a data class, equality and hashing compare
 * all eleven constructor values.
 */
data class RecoveryMdnsDevice(
    override val id: String,
    override val name: String,
    override val model: String,
    override val hardwareRevision: String,
    override val bootMode: DeviceBootMode,
    override val deviceId: String,
    override val softwareVersion: String,
    override val isFirmwareUpgradeRequired: Boolean,
    override val isFirmwareUpgrading: Boolean,
    override val deviceAddress: String,
    override val port: Int
) : BaseMdnsJalvaZoDevice()
