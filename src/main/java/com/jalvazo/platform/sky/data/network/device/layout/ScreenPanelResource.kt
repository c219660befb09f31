/*
 * Gson-mapped panel of a screen layout, identified by uuid and carrying its address and type
 * strings.
 */
package com.jalvazo.platform.sky.data.network.device.layout

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ScreenPanelResource(
    @field:SerializedName("address")
    val address: String,
    @field:SerializedName("type")
    val type: String,
    @field:SerializedName("uuid")
    val uuid: String,
)
