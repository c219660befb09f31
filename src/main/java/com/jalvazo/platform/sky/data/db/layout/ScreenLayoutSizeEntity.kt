package com.jalvazo.platform.sky.data.db.layout

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Supported screen size
 */
@Keep
data class ScreenLayoutSizeEntity(
    /**
     * Width of the supported screen size
     */
    @field:SerializedName("width")
    val width: Int,

    /**
     * Height of the supported screen size
     */
    @field:SerializedName("height")
    val height: Int
)
