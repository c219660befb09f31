package com.jalvazo.platform.sky.data.network.device.settings

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

/**
 * Groups several options under one title, with a localizationId kept beside the plain title.
 */
@Keep
data class DeviceSettingGroupResponse(
    @field:c_2("title") val title: String,
    @field:c_2("localization_id") val localizationId: String,
    @field:c_2("options") val options: List<DeviceSettingResponse>
)
