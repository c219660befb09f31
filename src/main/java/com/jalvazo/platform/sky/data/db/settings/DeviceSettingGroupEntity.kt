package com.jalvazo.platform.sky.data.db.settings

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

/**
 * Titled group of setting options; none of its fields has a default.
 */
@Keep
data class DeviceSettingGroupEntity(
    @field:c_2("title")
    val title: String,

    @field:c_2("localization_id")
    val localizationId: String,

    @field:c_2("options")
    val options: List<DeviceSettingEntity>
)
