package com.jalvazo.platform.sky.data.network.device.layout

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One area of a layout the device reports, by its size in panels' pixels.
 */
@Keep
data class ScreenLayoutAreaResource(@SerializedName("width") val width: Int,
                                    @SerializedName("height") val height: Int)
