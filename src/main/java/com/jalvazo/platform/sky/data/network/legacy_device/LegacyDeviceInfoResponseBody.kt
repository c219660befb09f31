package com.jalvazo.platform.sky.data.network.legacy_device

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

@Keep
data class LegacyDeviceInfoResponseBody (
    @c_2("sw_version")
    val softwareVersion: String,

    @c_2("device_name")
    val deviceName: String,

    @c_2("model")
    val model: String,

    @c_2("serial_number")
    val serialNumber: String
)
