/*
 * Holds a maximum and a minimum brightness as two integers, made Parcelable by writing max then
 * min and reading them back in that order.
 */
package com.jalvazo.platform.sky.data.db.info

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DisplayBrightnessRange(
    val max: Int,
    val min: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisplayBrightnessRange> = DisplayBrightnessRangeCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(max)
        out.writeInt(min)
    }

    class DisplayBrightnessRangeCreator : Parcelable.Creator<DisplayBrightnessRange> {

        override fun createFromParcel(parcel: Parcel): DisplayBrightnessRange {
            // Arguments are evaluated left to right, so the first int read becomes max and the
            // second becomes min, mirroring writeToParcel.
            return DisplayBrightnessRange(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<DisplayBrightnessRange?> {
            return arrayOfNulls(size)
        }
    }
}
