/*
 * Maps icon JSON onto a Content value, turning the short keys "q", "category" and "data" into
 * named properties.
 */
package com.jalvazo.platform.sky.data.websettings

import app.json.Content
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only id is mutable, and it defaults to 0 while the other fields default to null.
 */
@Keep
data class IconJsObject(
    @SerializedName("id")
    var id: Long? = 0,
    @SerializedName("category")
    val categoryId: Long? = null,
    @SerializedName("q")
    val query: String? = null,
    @SerializedName("settings_id")
    val settingsId: String? = null,
    @SerializedName("data")
    val icon: IconDataJsObject? = null
) : Content
