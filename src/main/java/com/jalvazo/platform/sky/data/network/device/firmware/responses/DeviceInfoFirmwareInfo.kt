package com.jalvazo.platform.sky.data.network.device.firmware.responses

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * All five fields are non-null without defaults, so construction needs every value.
 */
@Keep
data class DeviceInfoFirmwareInfo(
    @c_2("serial_number") val serialNumber: String,
    @c_2("device_name") val deviceName: String,
    @c_2("product") val product: String,
    @c_2("hw_revision") val hwRevision: String,
    @c_2("mode") val mode: String
)
