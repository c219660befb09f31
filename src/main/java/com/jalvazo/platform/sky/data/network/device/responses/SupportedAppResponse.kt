/*
 * Describes one app that JSON lists in supported_apps, with its package names, schemes, an int
 * order, a title and an icon string. Every property is a var, so holders can change it after
 * parsing.
 */
package com.jalvazo.platform.sky.data.network.device.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SupportedAppResponse(
    @SerializedName(PACKAGES) var packages: List<String>,
    @SerializedName(SCHEMES) var schemes: List<String>,
    @SerializedName(ORDER) var order: Int,
    @SerializedName(TITLE) var title: String,
    @SerializedName(ICON) var icon: String
) {

    /**
     * Each constant is the JSON key for the property of the same name.
     */
    companion object {
        private const val PACKAGES = "packages"
        private const val SCHEMES = "schemes"
        private const val ORDER = "order"
        private const val TITLE = "title"
        private const val ICON = "icon"
    }
}
