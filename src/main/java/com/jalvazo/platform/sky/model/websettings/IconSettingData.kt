/*
 * Pairs a name with a data string; the id defaults to 0 rather than null.
 */
package com.jalvazo.platform.sky.model.websettings

data class IconSettingData(
    val id: Long = 0L,
    val name: String? = null,
    val data: String? = null
)
