/*
 * Describes an HTTP request in JSON as a method, url, body text, header and params maps, and a
 * requestId. Every field is nullable and defaults to null.
 */
package com.jalvazo.platform.sky.data.websettings

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class HttpRequestJsObject(
    @SerializedName("data")
    val data: String? = null,
    @SerializedName("method")
    val method: String? = null,
    @SerializedName("headers")
    val headers: Map<String, String>? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("params")
    val params: Map<String, String>? = null,
    @SerializedName("requestId")
    val requestId: String? = null,

    )
