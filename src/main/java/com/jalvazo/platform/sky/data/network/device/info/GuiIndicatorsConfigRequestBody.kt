package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Same field and key as GuiIndicatorsConfigResponseBody, but kept as a separate request type.
 */
@Keep
data class GuiIndicatorsConfigRequestBody(
    @c_2("wifi_connection")
    val isWifiConnectionIndicatorEnabled: Boolean,
)
