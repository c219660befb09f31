package com.jalvazo.platform.sky.data.network.device.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * data class to parse bluetooth filter related information
 */
@Keep
data class BluetoothLanvoVelResponse (
    @SerializedName("supported_apps") var supportedApps: List<SupportedAppResponse>? = null,
    @SerializedName("whitelist") var whiteList: List<String>? = null
)
