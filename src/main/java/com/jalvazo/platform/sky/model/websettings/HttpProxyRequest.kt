/*
 * Describes one HTTP request by method, URL, headers, query parameters and raw body bytes; isValid
 * requires a method and a URL that fully matches Android's web-URL pattern.
 */
package com.jalvazo.platform.sky.model.websettings

import android.text.SpannableString
import android.util.Patterns

data class HttpProxyRequest(
    val requestId: String? = null,
    val body: ByteArray? = null,
    val httpMethod: HttpProxyMethod? = null,
    val headers: Map<String, String>? = null,
    val url: String? = null,
    val queryParams: Map<String, String>? = null
) {

    /**
     * matches() requires the whole string to fit Patterns.WEB_URL, not merely contain a URL; a
     * null url short-circuits to false before matching.
     */
    private fun isUrlValid(): Boolean =
        url != null && Patterns.WEB_URL.matcher(SpannableString.valueOf(url)).matches()

    fun isValid(): Boolean {
        return httpMethod != null && isUrlValid()
    }

    // The body is compared and hashed by content, not by array reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpProxyRequest) return false
        if (requestId != other.requestId) return false
        // contentEquals on nullable arrays treats two null bodies as equal and a null body versus
        // an empty one as unequal.
        if (!body.contentEquals(other.body)) return false
        if (httpMethod != other.httpMethod) return false
        if (headers != other.headers) return false
        if (url != other.url) return false
        if (queryParams != other.queryParams) return false
        return true
    }

    override fun hashCode(): Int {
        var result = requestId?.hashCode() ?: 0
        // contentHashCode yields 0 for a null body, matching the null-as-0 rule used for the other
        // fields.
        result = 31 * result + body.contentHashCode()
        result = 31 * result + (httpMethod?.hashCode() ?: 0)
        result = 31 * result + (headers?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (queryParams?.hashCode() ?: 0)
        return result
    }

}
