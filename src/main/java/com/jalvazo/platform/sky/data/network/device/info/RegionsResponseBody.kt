/*
 * Holds the JSON "supported" array as a list of region strings.
 */
package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class RegionsResponseBody(
        @SerializedName("supported") val supported: List<String>
)
