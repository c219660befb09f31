package com.jalvazo.platform.sky.data.network.device.settings

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

/**
 * The property is named className because class is a reserved word in Kotlin.
 */
@Keep
data class DeviceSettingResponse(
    @field:c_2("title") val title: String,
    @field:c_2("localization_id") val localizationId: String,
    @field:c_2("id") val id: String,
    @field:c_2("type") val type: String,
    @field:c_2("class") val className: String
)
