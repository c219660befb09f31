/*
 * Holds an integer width and height read from the JSON.
 */
package com.jalvazo.platform.sky.data.network.device.layout

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ScreenLayoutSizeResource(@SerializedName("width") val width: Int,
                                    @SerializedName("height") val height: Int)
