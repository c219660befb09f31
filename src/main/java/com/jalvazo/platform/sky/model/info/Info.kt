/*
 * Carries descriptive device fields such as versions, locale, serial number and capability lists.
 */
package com.jalvazo.platform.sky.model.info

/**
 * Every property is nullable, so callers must handle any missing value.
 */
data class Info(
    val device_name: String?,
    val hardware_capabilities: List<String>?,
    val hw_version: String?,
    val kernel_version: String?,
    val locale: String?,
    val power_source: String?,
    val serial_number: String?,
    val software_capabilities: List<String>?,
    val sw_version: String?,
    val uboot_version: String?,
    val mode: String?,
)
