package com.jalvazo.platform.sky.ui.setup.model

import com.google.gson.annotations.SerializedName as JsonFieldName
import androidx.annotation.Keep

@Keep
data class User(@field:JsonFieldName("group") val group: String,
                @field:JsonFieldName("key") val key: String,
                @field:JsonFieldName("name") val name: String,
                @field:JsonFieldName("status") val status: String,
                @field:JsonFieldName("uuid") val uuid: String)
