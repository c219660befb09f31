/*
 * Parses the list of supported language strings from the JSON key supported.
 */
package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class LanguagesResponseBody(
    @SerializedName("supported")
    val supported: List<String>,
)
