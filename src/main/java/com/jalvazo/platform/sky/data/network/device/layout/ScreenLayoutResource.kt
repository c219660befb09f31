package com.jalvazo.platform.sky.data.network.device.layout

import com.google.gson.annotations.SerializedName as JsonFieldName
import androidx.annotation.Keep

/**
 * Only structure is nullable; rotationAngles is a plain Int list, with no range or order enforced
 * here.
 */
@Keep
data class ScreenLayoutResource(@JsonFieldName("areas") val areas: ScreenLayoutAreasResource,
                                @JsonFieldName("hash") val hash: String,
                                @JsonFieldName("shape_match") val shapeMatch: Boolean,
                                @JsonFieldName("rotation_angles") val rotationAngles: List<Int>,
                                @JsonFieldName("structure") val structure: ScreenLayoutStructureResource?,
                                @JsonFieldName("type") val type: String)
