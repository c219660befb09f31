/*
 * Parses the Wi-Fi connection indicator setting, with the same key and shape as
 * GuiIndicatorsConfigRequestBody.
 */
package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class GuiIndicatorsConfigResponseBody(
    @SerializedName("wifi_connection")
    val isWifiConnectionIndicatorEnabled: Boolean,
)
