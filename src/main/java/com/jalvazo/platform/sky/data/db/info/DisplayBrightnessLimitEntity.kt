/*
 * Holds an upper and a lower brightness limit as two integers and makes them Parcelable, writing
 * upper then lower and reading them back in that same order through the creator.
 */
package com.jalvazo.platform.sky.data.db.info

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DisplayBrightnessLimitEntity(
    val upper: Int,
    val lower: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisplayBrightnessLimitEntity> = DisplayBrightnessLimitEntityCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(upper)
        out.writeInt(lower)
    }

    class DisplayBrightnessLimitEntityCreator : Parcelable.Creator<DisplayBrightnessLimitEntity> {
        override fun createFromParcel(parcel: Parcel): DisplayBrightnessLimitEntity {
            // Kotlin evaluates arguments left to right, so the first readInt fills upper and the
            // second fills lower, matching the order in writeToParcel.
            return DisplayBrightnessLimitEntity(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<DisplayBrightnessLimitEntity?> {
            return arrayOfNulls(size)
        }
    }
}
