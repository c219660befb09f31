/*
 * Describes one device's reported state, filled by Gson from the snake_case JSON keys named in
 * each @SerializedName. The raw wifi_mode string is private, so callers read it only through
 * getWifiMode, which turns it into a WifiAccessMode.
 */
package com.jalvazo.platform.sky.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import com.jalvazo.platform.sky.model.device.WifiAccessMode

@Keep
data class DeviceStatus(
    @SerializedName("id") val deviceId: String,
    @SerializedName("device_configured") val isDeviceConfigured: Boolean,
    @SerializedName("is_wifi_configured") val isWifiConfigured: Boolean,
    @SerializedName("cloud_synchronized") val isInSyncWithCloud: Boolean,
    @SerializedName("firmware_update_started") val isFirmwareUpgrading: Boolean,
    @SerializedName("device_shared") val isDeviceShared: Boolean,
    @SerializedName("hardware_vesrion") val hardwareVersion: String,
    @SerializedName("mode") val mode: String,
    @SerializedName("model") val deviceModel: String,
    @SerializedName("name") val name: String,
    @SerializedName("shape_recognized") val isShapeRecognized: Boolean,
    @SerializedName("software_vesrions") val softwareVersion: String,
    @SerializedName("wifi_mode") private val wifiMode: String,
    @SerializedName("wifi_ssid") val wifiSsid: String
) {

    // Any mode other than "ap" (case-insensitive) is treated as station mode
    fun getWifiMode(): WifiAccessMode =
        if (wifiMode.lowercase() == "ap") WifiAccessMode.AP else WifiAccessMode.STA
}
