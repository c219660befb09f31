package com.jalvazo.platform.sky.data.network.device.settings

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

/**
 * Only packageName is read-only. The other fields are var and can change after construction.
 * settingsDescriptor is nullable and defaults to null.
 */
@Keep
data class DeviceSettingsResponseBody(
    @field:c_2("package") val packageName: String,
    @field:c_2("title") var title: String,
    @field:c_2("vendor") var vendor: String,
    @field:c_2("description") var description: String,
    @field:c_2("kind") var kind: String,
    @field:c_2("version") var version: String,
    @field:c_2("version_code") var versionCode: Int,
    @field:c_2("settings_descriptor") var settingsDescriptor: List<DeviceSettingGroupResponse>? = null
)
