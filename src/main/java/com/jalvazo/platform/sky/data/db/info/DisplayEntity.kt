/*
 * Describes a display's state (brightness, auto mode, limit, range, screen power and text style)
 * with every field optional, and makes it Parcelable. writeToParcel emits the fields in a fixed
 * order and places the output of each nested entity's own writeToParcel inline.
 * DisplayEntityCreator must read them back in exactly that order, because a parcel carries no
 * field names.
 */
package com.jalvazo.platform.sky.data.db.info

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DisplayEntity(
    val brightness: Int? = null,
    val autoBrightness: Boolean? = null,
    val brightnessLimit: DisplayBrightnessLimitEntity? = null,
    val brightnessRange: DisplayBrightnessRange? = null,
    val isScreenOn: Boolean? = null,
    val text: DisplayTextStyle? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisplayEntity> = DisplayEntityCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable field is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (brightness == null) { // brightness
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(brightness)
        }
        if (autoBrightness == null) { // auto brightness
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Booleans are written as ints, 1 for true and 0 for false, so a present
            // autoBrightness of true becomes the pair 1, 1.
            out.writeInt(if (autoBrightness) 1 else 0)
        }
        if (brightnessLimit == null) { // brightness limit
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested entity writes its two ints directly after the flag, so a limit of upper
            // 80 and lower 10 yields 1, 80, 10.
            brightnessLimit.writeToParcel(out, flags)
        }
        if (brightnessRange == null) { // brightness range
            out.writeInt(0)
        } else {
            out.writeInt(1)
            brightnessRange.writeToParcel(out, flags)
        }
        if (isScreenOn == null) { // screen on
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isScreenOn) 1 else 0)
        }
        if (text == null) { // text
            out.writeInt(0)
        } else {
            out.writeInt(1)
            text.writeToParcel(out, flags)
        }
    }

    class DisplayEntityCreator : Parcelable.Creator<DisplayEntity> {
        override fun createFromParcel(parcel: Parcel): DisplayEntity {
            // Named arguments are evaluated in call-site order, which matches the write order.
            // Each flag read decides whether a value follows: a 0 gives null and consumes nothing
            // more, while 1 followed by 75 gives a brightness of 75.
            return DisplayEntity(
                brightness = if (parcel.readInt() == 0) null else parcel.readInt(),
                autoBrightness = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                brightnessLimit = if (parcel.readInt() == 0) null else DisplayBrightnessLimitEntity.CREATOR.createFromParcel(parcel),
                brightnessRange = if (parcel.readInt() == 0) null else DisplayBrightnessRange.CREATOR.createFromParcel(parcel),
                isScreenOn = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                text = if (parcel.readInt() != 0) DisplayTextStyle.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<DisplayEntity?> {
            return arrayOfNulls(size)
        }
    }
}
