package com.jalvazo.platform.sky.data.websettings

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are required and non-null, and neither has a default.
 */
@Keep
data class NavigateToSoftwareUpgradeArgsJsObject(
    @c_2("url")
    val url: String,
    @c_2("fw_version")
    val firmwareVersionOnCloud: String
)
