package com.jalvazo.platform.sky.ui.setup.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Both challenge and user are non-null; their JSON keys are set by SerializedName.
 */
@Keep
data class SetupUserResponse(@field:SerializedName("challenge") val challenge: Challenge, @field:SerializedName("user") val user: User)
