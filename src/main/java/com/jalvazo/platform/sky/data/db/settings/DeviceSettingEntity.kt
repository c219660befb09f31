/*
 * Models one device setting option that Gson fills from JSON, with the "class" key stored in
 * optionClass.
 */
package com.jalvazo.platform.sky.data.db.settings

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Only type and optionClass lack defaults, so Kotlin callers must always pass them.
 */
@Keep
data class DeviceSettingEntity(
    @field:SerializedName("title")
    var title: String = "",

    @field:SerializedName("localization_id")
    var localizationId: String = "",

    @field:SerializedName("id")
    var id: String = "",

    @field:SerializedName("type")
    var type: String,

    @field:SerializedName("class")
    var optionClass: String
)
