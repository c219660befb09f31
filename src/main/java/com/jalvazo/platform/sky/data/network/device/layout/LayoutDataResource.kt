package com.jalvazo.platform.sky.data.network.device.layout

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import com.google.gson.JsonObject

/**
 * Both fields are non-null; mapping is held as JsonObject, not a typed class.
 */
@Keep
data class LayoutDataResource(@SerializedName("shape") val shape: ShapeResource,
                              @SerializedName("mapping") val mapping: JsonObject)
