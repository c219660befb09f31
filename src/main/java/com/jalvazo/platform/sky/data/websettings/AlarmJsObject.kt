package com.jalvazo.platform.sky.data.websettings

import com.google.gson.annotations.SerializedName as JsonFieldName
import androidx.annotation.Keep

/**
 * Every field has a default, so JSON missing any key still builds an alarm.
 */
@Keep
data class AlarmJsObject(
    @JsonFieldName("armed") var armed: Boolean = false,
    @JsonFieldName("snooze") val snooze: Boolean = false,
    @JsonFieldName("sound") val sound: String? = null,
    @JsonFieldName("time") val time: String? = null,
    @JsonFieldName("withRadio") val withRadio: Boolean = false,
    @JsonFieldName("daysofweek") val daysOfWeek: MutableList<Int> = mutableListOf()
)
