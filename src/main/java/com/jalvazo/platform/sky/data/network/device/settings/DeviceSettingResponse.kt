/*
 * One setting option inside a group, with its title, localization id, id, type and class strings.
 */
package com.jalvazo.platform.sky.data.network.device.settings

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * The JSON key "class" maps to className because class is a reserved word in Kotlin.
 */
@Keep
data class DeviceSettingResponse(
    @field:SerializedName("title") val title: String,
    @field:SerializedName("localization_id") val localizationId: String,
    @field:SerializedName("id") val id: String,
    @field:SerializedName("type") val type: String,
    @field:SerializedName("class") val className: String
)
