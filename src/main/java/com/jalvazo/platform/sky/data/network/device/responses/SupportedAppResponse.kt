package com.jalvazo.platform.sky.data.network.device.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

@Keep
data class SupportedAppResponse(
    @JsonFieldName(PACKAGES) var packages: List<String>,
    @JsonFieldName(SCHEMES) var schemes: List<String>,
    @JsonFieldName(ORDER) var order: Int,
    @JsonFieldName(TITLE) var title: String,
    @JsonFieldName(ICON) var icon: String
) {

    /**
     * Each private constant is the JSON key of the same-named property, so keys and names match.
     */
    companion object {
        private const val PACKAGES = "packages"
        private const val SCHEMES = "schemes"
        private const val ORDER = "order"
        private const val TITLE = "title"
        private const val ICON = "icon"
    }
}
