/*
 * Groups alarms under an optional id; both default to null when unset.
 */
package com.jalvazo.platform.sky.data.websettings

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class AlarmsJsObject(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("alarms") var alarms: MutableList<AlarmJsObject>? = null
)
