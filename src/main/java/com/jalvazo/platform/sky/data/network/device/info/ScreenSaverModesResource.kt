/*
 * Groups the optional dark-triggered and time-based screen-saver mode settings; each defaults to
 * null when not supplied.
 */
package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class ScreenSaverModesResource(
        @SerializedName("when_dark") val whenDark: ModeWhenDarkResource? = null,
        @SerializedName("time_based") val timeBased: ModeTimeBasedResource? = null
)
