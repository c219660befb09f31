package com.jalvazo.platform.sky.data.network.device.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * data class to parse bluetooth filter related information
 */
@Keep
data class BluetoothLanvoVelResponse (
    @JsonFieldName("supported_apps") var supportedApps: List<SupportedAppResponse>? = null,
    @JsonFieldName("whitelist") var whiteList: List<String>? = null
)
