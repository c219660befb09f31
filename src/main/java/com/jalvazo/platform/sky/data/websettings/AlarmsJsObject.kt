package com.jalvazo.platform.sky.data.websettings

import com.google.gson.annotations.SerializedName as JsonFieldName
import androidx.annotation.Keep

/**
 * Both default to null, so absent alarms stay null rather than empty.
 */
@Keep
data class AlarmsJsObject(
    @JsonFieldName("id") val id: Int? = null,
    @JsonFieldName("alarms") var alarms: MutableList<AlarmJsObject>? = null
)
