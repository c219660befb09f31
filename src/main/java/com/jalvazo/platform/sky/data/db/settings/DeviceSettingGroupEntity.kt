/*
 * Groups device setting options under a titled, localized section, with Gson reading the JSON
 * "options" array into DeviceSettingEntity items.
 */
package com.jalvazo.platform.sky.data.db.settings

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class DeviceSettingGroupEntity(
    @field:SerializedName("title")
    val title: String,

    @field:SerializedName("localization_id")
    val localizationId: String,

    @field:SerializedName("options")
    val options: List<DeviceSettingEntity>
)
