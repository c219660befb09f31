/*
 * Describes one clock face category parsed by Gson.
 */
package com.jalvazo.platform.sky.data.network.cloud.privivio

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin adds a no-argument constructor and Gson keeps these
 * defaults for omitted keys; id is mutable.
 */
@Keep
data class ClockFaceCategoryResource(
    @SerializedName("id") var id: Long = 0L,
    @SerializedName("name") val name: String? = null,
    @SerializedName("is_my_icons_category") val isMyIconsCategory: Boolean = false,
    @SerializedName("group_id") val groupId: Long = 0L
)
