/*
 * User record read by Gson. SerializedName fixes each field's JSON key, and @Keep stops a code
 * shrinker from renaming the class.
 */
package com.jalvazo.platform.sky.ui.setup.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class User(@field:SerializedName("group") val group: String,
                @field:SerializedName("key") val key: String,
                @field:SerializedName("name") val name: String,
                @field:SerializedName("status") val status: String,
                @field:SerializedName("uuid") val uuid: String)
