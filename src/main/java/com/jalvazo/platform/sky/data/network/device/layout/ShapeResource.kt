/*
 * Gson-mapped shape entry pairing an id string with a name string.
 */
package com.jalvazo.platform.sky.data.network.device.layout

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShapeResource(
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("name")
    val name: String,
)
