package com.jalvazo.platform.sky.data.websettings

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * id has no default and must be passed, even as null.
 */
@Keep
data class RequestFullScreenArgsJsObject(
    @c_2("id") val id: String?,
    @c_2("full_screen") val fullScreen: Boolean = false
)
