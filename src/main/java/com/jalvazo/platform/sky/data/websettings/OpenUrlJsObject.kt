package com.jalvazo.platform.sky.data.websettings

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field may be null, so an unset open_in_webview differs from false.
 */
@Keep
data class OpenUrlJsObject(
    @c_2("url")
    val url: String? = null,
    @c_2("open_in_webview")
    val shouldBeOpenedInWebView: Boolean? = null,
    @c_2("title")
    val title: String? = null
)
