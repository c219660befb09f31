/*
 * Describes how text is shown on a display (title, scroll type, whether the speed can be changed,
 * and the speed) and makes it Parcelable by writing four values and reading them back in the same
 * order.
 */
package com.jalvazo.platform.sky.data.db.info

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DisplayTextStyle(
    val title: String,
    val scrollType: String,
    val isSpeedChangeSupported: Boolean,
    val speed: Float
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisplayTextStyle> = DisplayTextStyleCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(scrollType)
        // The flag is stored as an int, 1 for true and 0 for false, and is read back as true for
        // any nonzero value.
        out.writeInt(if (isSpeedChangeSupported) 1 else 0)
        out.writeFloat(speed)
    }

    class DisplayTextStyleCreator : Parcelable.Creator<DisplayTextStyle> {
        override fun createFromParcel(parcel: Parcel): DisplayTextStyle {
            return DisplayTextStyle(
                title = parcel.readString()!!,
                scrollType = parcel.readString()!!,
                isSpeedChangeSupported = parcel.readInt() != 0,
                speed = parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<DisplayTextStyle?> {
            return arrayOfNulls(size)
        }
    }
}
