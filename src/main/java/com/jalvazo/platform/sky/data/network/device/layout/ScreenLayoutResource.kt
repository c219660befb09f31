/*
 * Gson builds the top-level layout record from JSON, combining areas, a hash, a shape-match flag,
 * rotation angles, a structure and a type.
 */
package com.jalvazo.platform.sky.data.network.device.layout

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Only structure is declared nullable; the other five fields have no null default.
 */
@Keep
data class ScreenLayoutResource(@SerializedName("areas") val areas: ScreenLayoutAreasResource,
                                @SerializedName("hash") val hash: String,
                                @SerializedName("shape_match") val shapeMatch: Boolean,
                                @SerializedName("rotation_angles") val rotationAngles: List<Int>,
                                @SerializedName("structure") val structure: ScreenLayoutStructureResource?,
                                @SerializedName("type") val type: String)
