/*
 * Wraps one color string so it can be parcelled and survive shrinking.
 */
package com.jalvazo.platform.sky.ui.setup.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ChallengeColor(
    val color: String
) : Parcelable
