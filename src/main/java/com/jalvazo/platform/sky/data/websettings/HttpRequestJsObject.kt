package com.jalvazo.platform.sky.data.websettings

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

/**
 * Every field defaults to null, so an instance can be built with any subset of fields set.
 */
@Keep
data class HttpRequestJsObject(
    @c_2("data")
    val data: String? = null,
    @c_2("method")
    val method: String? = null,
    @c_2("headers")
    val headers: Map<String, String>? = null,
    @c_2("url")
    val url: String? = null,
    @c_2("params")
    val params: Map<String, String>? = null,
    @c_2("requestId")
    val requestId: String? = null,

    )
