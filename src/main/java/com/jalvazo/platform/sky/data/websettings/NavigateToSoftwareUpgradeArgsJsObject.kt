/*
 * Holds the URL and the cloud firmware version ("fw_version") for navigating to a software
 * upgrade; both are required.
 */
package com.jalvazo.platform.sky.data.websettings

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NavigateToSoftwareUpgradeArgsJsObject(
    @SerializedName("url")
    val url: String,
    @SerializedName("fw_version")
    val firmwareVersionOnCloud: String
)
