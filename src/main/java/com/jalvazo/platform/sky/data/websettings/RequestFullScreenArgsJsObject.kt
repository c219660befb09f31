/*
 * Parses a full-screen request: a nullable id and a "full_screen" flag that defaults to false.
 */
package com.jalvazo.platform.sky.data.websettings

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RequestFullScreenArgsJsObject(
    @SerializedName("id") val id: String?,
    @SerializedName("full_screen") val fullScreen: Boolean = false
)
