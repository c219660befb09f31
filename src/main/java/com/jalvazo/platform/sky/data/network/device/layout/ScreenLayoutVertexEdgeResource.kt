package com.jalvazo.platform.sky.data.network.device.layout

import com.google.gson.annotations.SerializedName as JsonFieldName
import androidx.annotation.Keep

/**
 * Property mountIndex is annotated as mounting_idx; uuid stays an unparsed String.
 */
@Keep
data class ScreenLayoutVertexEdgeResource(
    @JsonFieldName("mounting_idx") val mountIndex: Int,
    @JsonFieldName("uuid") val uuid: String)
