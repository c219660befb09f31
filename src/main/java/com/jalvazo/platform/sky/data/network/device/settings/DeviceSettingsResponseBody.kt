/*
 * Top-level device settings response: package metadata such as title, vendor, kind and version,
 * plus an optional list of setting groups.
 */
package com.jalvazo.platform.sky.data.network.device.settings

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * A missing "settings_descriptor" key leaves settingsDescriptor null, so readers must handle null;
 * every property except packageName is a mutable var.
 */
@Keep
data class DeviceSettingsResponseBody(
    @field:SerializedName("package") val packageName: String,
    @field:SerializedName("title") var title: String,
    @field:SerializedName("vendor") var vendor: String,
    @field:SerializedName("description") var description: String,
    @field:SerializedName("kind") var kind: String,
    @field:SerializedName("version") var version: String,
    @field:SerializedName("version_code") var versionCode: Int,
    @field:SerializedName("settings_descriptor") var settingsDescriptor: List<DeviceSettingGroupResponse>? = null
)
