package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

@Keep
data class ModeWhenDarkResource(@c_2("enabled") val enabled: Boolean)
