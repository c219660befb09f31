package com.jalvazo.platform.sky.data.websettings

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is optional, and a null charLimit stays distinct from 0.
 */
@Keep
data class UserInputJsObject(
    @c_2("id") val id: String? = null,
    @c_2("title") val title: String? = null,
    @c_2("value") val value: String? = null,
    @c_2("type") val type: String? = null,
    @c_2("char_limit") val charLimit: Int? = null,
)
