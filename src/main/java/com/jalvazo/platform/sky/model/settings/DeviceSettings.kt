/*
 * Bundles the setting groups of one settings kind with a version code.
 */
package com.jalvazo.platform.sky.model.settings

data class DeviceSettings(
    val kind: DeviceSettingsKind,
    val versionCode: Int,
    val optionGroups: List<DeviceSettingGroup>,
)
