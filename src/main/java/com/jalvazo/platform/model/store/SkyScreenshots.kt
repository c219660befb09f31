/*
 * Groups optional display, freeform and frame screenshot sets for the sky variant. Each set is
 * stored as a nested Parcelable so the whole group can travel in one Parcel.
 */
package com.jalvazo.platform.model.store

import android.os.Parcel
import android.os.Parcelable

data class SkyScreenshots (
    val display: ScreenshotDisplay?,
    val freeform: ScreenshotFreeform?,
    val frame: ScreenshotFrame?
) : Parcelable {
    /**
     * Reads display, freeform, then frame, using each type's class loader; the order must match
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ScreenshotDisplay::class.java.classLoader),
        parcel.readParcelable(ScreenshotFreeform::class.java.classLoader),
        parcel.readParcelable(ScreenshotFrame::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nested objects are written in a fixed order; a null entry is written as a null
        // parcelable and read back as null.
        parcel.writeParcelable(display, flags)
        parcel.writeParcelable(freeform, flags)
        parcel.writeParcelable(frame, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SkyScreenshots> {
        override fun createFromParcel(parcel: Parcel): SkyScreenshots {
            return SkyScreenshots(parcel)
        }

        override fun newArray(size: Int): Array<SkyScreenshots?> {
            return arrayOfNulls(size)
        }
    }
}
