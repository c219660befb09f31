package com.jalvazo.platform.sky.ui.setup.model

import com.google.gson.annotations.SerializedName as JsonFieldName
import androidx.annotation.Keep

/**
 * Both challenge and user are non-null; their JSON keys are set by JsonFieldName.
 */
@Keep
data class SetupUserResponse(@field:JsonFieldName("challenge") val challenge: Challenge, @field:JsonFieldName("user") val user: User)
