package com.jalvazo.platform.sky.data.websettings

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * timeZone is mutable and can be replaced; id stays fixed.
 */
@Keep
data class TimeZoneJsObject(
    @c_2("id") val id: String? = null,
    @c_2("timezone") var timeZone: String? = null,
)
