/*
 * One titled group of device settings, with a localization id and the setting options it contains.
 */
package com.jalvazo.platform.sky.data.network.device.settings

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class DeviceSettingGroupResponse(
    @field:SerializedName("title") val title: String,
    @field:SerializedName("localization_id") val localizationId: String,
    @field:SerializedName("options") val options: List<DeviceSettingResponse>
)
