/*
 * Holds a nullable string id, optional icon and category ids, a query and IconSettingData.
 */
package com.jalvazo.platform.sky.model.websettings

data class IconSetting(
    val id: String?,
    val iconId: Long? = null,
    val categoryId: Long? = null,
    val query: String? = null,
    val data: IconSettingData? = null
)
