/*
 * Gson reads the device's software version, name, model and serial number, mapping snake_case keys
 * such as sw_version onto camelCase properties.
 */
package com.jalvazo.platform.sky.data.network.legacy_device

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class LegacyDeviceInfoResponseBody (
    @SerializedName("sw_version")
    val softwareVersion: String,

    @SerializedName("device_name")
    val deviceName: String,

    @SerializedName("model")
    val model: String,

    @SerializedName("serial_number")
    val serialNumber: String
)
