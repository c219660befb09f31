package com.jalvazo.platform.sky.ui.setup.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Represents a setup challenge
 */
@Keep
@Parcelize
data class Challenge(
    @SerializedName("date")
    val date: String,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("state")
    val state: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("options")
    val options: ChallengeOptions?
) : Parcelable
