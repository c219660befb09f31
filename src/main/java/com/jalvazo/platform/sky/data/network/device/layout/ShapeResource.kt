package com.jalvazo.platform.sky.data.network.device.layout

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Shape entry holding an id and a name; both are required.
 */
@Keep
data class ShapeResource(
    @field:JsonFieldName("id")
    val id: String,
    @field:JsonFieldName("name")
    val name: String,
)
