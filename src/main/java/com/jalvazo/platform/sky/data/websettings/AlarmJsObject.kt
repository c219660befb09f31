/*
 * Holds one alarm's settings under the SerializedName JSON keys; every property has a default, so
 * it can be built without arguments.
 */
package com.jalvazo.platform.sky.data.websettings

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Only armed can be reassigned, while daysOfWeek's list can still be edited in place.
 */
@Keep
data class AlarmJsObject(
    @SerializedName("armed") var armed: Boolean = false,
    @SerializedName("snooze") val snooze: Boolean = false,
    @SerializedName("sound") val sound: String? = null,
    @SerializedName("time") val time: String? = null,
    @SerializedName("withRadio") val withRadio: Boolean = false,
    @SerializedName("daysofweek") val daysOfWeek: MutableList<Int> = mutableListOf()
)
