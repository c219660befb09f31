package com.jalvazo.platform.sky.data.network.device.layout

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Layout panel entry; address, type and uuid are all non-null strings.
 */
@Keep
data class ScreenPanelResource(
    @field:JsonFieldName("address")
    val address: String,
    @field:JsonFieldName("type")
    val type: String,
    @field:JsonFieldName("uuid")
    val uuid: String,
)
