package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Region names are stored as plain strings, and the list can be empty or contain duplicates.
 */
@Keep
data class RegionsResponseBody(
        @c_2("supported") val supported: List<String>
)
