/*
 * Describes a URL to open, an optional title and the "open_in_webview" flag; all three fields are
 * nullable.
 */
package com.jalvazo.platform.sky.data.websettings

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OpenUrlJsObject(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("open_in_webview")
    val shouldBeOpenedInWebView: Boolean? = null,
    @SerializedName("title")
    val title: String? = null
)
