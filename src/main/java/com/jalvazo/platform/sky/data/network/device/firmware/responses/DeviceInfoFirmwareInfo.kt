/*
 * Gson model for a device's identity (serial number, name, product, hardware revision and mode),
 * each read from a snake_case JSON key.
 */
package com.jalvazo.platform.sky.data.network.device.firmware.responses

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class DeviceInfoFirmwareInfo(
    @SerializedName("serial_number") val serialNumber: String,
    @SerializedName("device_name") val deviceName: String,
    @SerializedName("product") val product: String,
    @SerializedName("hw_revision") val hwRevision: String,
    @SerializedName("mode") val mode: String
)
