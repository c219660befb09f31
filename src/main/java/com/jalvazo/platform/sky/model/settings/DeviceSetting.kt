/*
 * Describes one device setting by its id, display text, type and class.
 */
package com.jalvazo.platform.sky.model.settings

data class DeviceSetting(
    val id: String,
    val title: String,
    val localizationId: String,
    val type: DeviceSettingType,
    val optionClass: DeviceSettingClass,
)
