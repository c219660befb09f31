/*
 * Describes a user input prompt with an id, title, value, type and a "char_limit" integer; every
 * field is nullable and defaults to null.
 */
package com.jalvazo.platform.sky.data.websettings

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserInputJsObject(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("char_limit") val charLimit: Int? = null,
)
