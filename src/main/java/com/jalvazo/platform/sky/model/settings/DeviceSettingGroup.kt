/*
 * Groups device settings under a shared title and localization id.
 */
package com.jalvazo.platform.sky.model.settings

data class DeviceSettingGroup(
    val title: String,
    val localizationId: String,
    val options: List<DeviceSetting>,
) {
    /**
     * True when any option has a class other than UNKNOWN; an empty group gives false.
     */
    fun containsAtLeastOneKnownSetting(): Boolean =
        options.any { it.optionClass != DeviceSettingClass.UNKNOWN }

    fun isNotEmpty(): Boolean = options.isNotEmpty()
}
