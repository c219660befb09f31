package com.jalvazo.platform.sky.data.websettings

import app.json.Content
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only id is mutable and defaults to 0; every other field defaults to null.
 */
@Keep
data class IconJsObject(
    @c_2("id")
    var id: Long? = 0,
    @c_2("category")
    val categoryId: Long? = null,
    @c_2("q")
    val query: String? = null,
    @c_2("settings_id")
    val settingsId: String? = null,
    @c_2("data")
    val icon: IconDataJsObject? = null
) : Content
