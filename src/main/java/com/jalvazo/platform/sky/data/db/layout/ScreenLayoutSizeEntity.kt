package com.jalvazo.platform.sky.data.db.layout

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

/**
 * Supported screen size
 */
@Keep
data class ScreenLayoutSizeEntity(
    /**
     * Width of the supported screen size
     */
    @field:c_2("width")
    val width: Int,

    /**
     * Height of the supported screen size
     */
    @field:c_2("height")
    val height: Int
)
