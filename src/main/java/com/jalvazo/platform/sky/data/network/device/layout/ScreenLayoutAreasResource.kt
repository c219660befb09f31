/*
 * Groups area containers under the frame, freeform and screen keys; each may be absent and then
 * stays null, so callers must check all three.
 */
package com.jalvazo.platform.sky.data.network.device.layout

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ScreenLayoutAreasResource(@SerializedName("frame") val frame: ScreenLayoutAreaContainerResource? = null,
                                     @SerializedName("freeform") val freeform: ScreenLayoutAreaContainerResource? = null,
                                     @SerializedName("screen") val screen: ScreenLayoutAreaContainerResource? = null)
