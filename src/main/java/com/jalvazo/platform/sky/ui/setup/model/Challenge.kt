package com.jalvazo.platform.sky.ui.setup.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName
import kotlinx.parcelize.Parcelize

/**
 * Represents a setup challenge
 */
@Keep
@Parcelize
data class Challenge(
    @JsonFieldName("date")
    val date: String,
    @JsonFieldName("duration")
    val duration: Int,
    @JsonFieldName("state")
    val state: String,
    @JsonFieldName("type")
    val type: String,
    @JsonFieldName("uuid")
    val uuid: String,
    @JsonFieldName("options")
    val options: ChallengeOptions?
) : Parcelable
