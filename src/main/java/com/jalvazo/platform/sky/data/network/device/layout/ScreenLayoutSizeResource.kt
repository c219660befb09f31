package com.jalvazo.platform.sky.data.network.device.layout

import com.google.gson.annotations.SerializedName as JsonFieldName
import androidx.annotation.Keep

/**
 * width and height are plain Ints; nothing here rejects zero or negatives.
 */
@Keep
data class ScreenLayoutSizeResource(@JsonFieldName("width") val width: Int,
                                    @JsonFieldName("height") val height: Int)
