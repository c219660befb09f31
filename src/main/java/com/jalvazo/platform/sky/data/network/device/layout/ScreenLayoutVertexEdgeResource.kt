/*
 * Pairs an integer mounting index with a uuid string.
 */
package com.jalvazo.platform.sky.data.network.device.layout

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * The property name differs from its JSON key mounting_idx, so a rename must keep the annotation.
 */
@Keep
data class ScreenLayoutVertexEdgeResource(
    @SerializedName("mounting_idx") val mountIndex: Int,
    @SerializedName("uuid") val uuid: String)
