package com.jalvazo.platform.sky.model

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep
import com.jalvazo.platform.sky.model.device.WifiAccessMode

@Keep
data class DeviceStatus(
    @c_2("id") val deviceId: String,
    @c_2("device_configured") val isDeviceConfigured: Boolean,
    @c_2("is_wifi_configured") val isWifiConfigured: Boolean,
    @c_2("cloud_synchronized") val isInSyncWithCloud: Boolean,
    @c_2("firmware_update_started") val isFirmwareUpgrading: Boolean,
    @c_2("device_shared") val isDeviceShared: Boolean,
    @c_2("hardware_vesrion") val hardwareVersion: String,
    @c_2("mode") val mode: String,
    @c_2("model") val deviceModel: String,
    @c_2("name") val name: String,
    @c_2("shape_recognized") val isShapeRecognized: Boolean,
    @c_2("software_vesrions") val softwareVersion: String,
    @c_2("wifi_mode") private val wifiMode: String,
    @c_2("wifi_ssid") val wifiSsid: String
) {

    // Any mode other than "ap" (case-insensitive) is treated as station mode
    fun getWifiMode(): WifiAccessMode =
        if (wifiMode.lowercase() == "ap") WifiAccessMode.AP else WifiAccessMode.STA
}
