package com.jalvazo.platform.sky.data.websettings

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * time is mutable, so it can be replaced after construction.
 */
@Keep
data class TimeJsObject(
    @c_2("id") val id: Int? = null,
    @c_2("time") var time: String? = null,
)
