package com.jalvazo.platform.sky.data.network.device.schedule

import U5.c_2
import androidx.annotation.Keep

/**
 * Holds the id of the created entry, exposed in Kotlin as entryId.
 */
@Keep
data class PostEntryResponseBody(
    @field:c_2("id") val entryId: String
)
