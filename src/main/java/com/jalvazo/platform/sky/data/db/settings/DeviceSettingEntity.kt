package com.jalvazo.platform.sky.data.db.settings

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

/**
 * One setting option; only type and class lack defaults, other fields start empty.
 */
@Keep
data class DeviceSettingEntity(
    @field:c_2("title")
    var title: String = "",

    @field:c_2("localization_id")
    var localizationId: String = "",

    @field:c_2("id")
    var id: String = "",

    @field:c_2("type")
    var type: String,

    @field:c_2("class")
    var optionClass: String
)
