package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Both modes default to null, so either one can be left out when constructing.
 */
@Keep
data class ScreenSaverModesResource(
        @c_2("when_dark") val whenDark: ModeWhenDarkResource? = null,
        @c_2("time_based") val timeBased: ModeTimeBasedResource? = null
)
