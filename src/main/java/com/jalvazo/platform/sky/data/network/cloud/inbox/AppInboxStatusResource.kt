package com.jalvazo.platform.sky.data.network.cloud.inbox

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

@Keep
data class AppInboxStatusResource(
    @field:c_2("new_messages") val newMessages: Int,
)
