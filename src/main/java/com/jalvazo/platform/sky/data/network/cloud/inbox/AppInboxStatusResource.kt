/*
 * Holds the inbox status JSON, with Gson reading newMessages from the "new_messages" key.
 */
package com.jalvazo.platform.sky.data.network.cloud.inbox

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class AppInboxStatusResource(
    @field:SerializedName("new_messages") val newMessages: Int,
)
