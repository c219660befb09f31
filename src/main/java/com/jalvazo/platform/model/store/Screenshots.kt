/*
 * Bundles optional time and sky screenshot groups into one Parcelable. Each group is written as a
 * nested parcelable and read back with its own class loader.
 */
package com.jalvazo.platform.model.store

import android.os.Parcel
import android.os.Parcelable

data class Screenshots (
    val time: TimeScreenshots?,
    val sky: SkyScreenshots?
) : Parcelable {
    /**
     * Reads time before sky, which must match the write order below.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(TimeScreenshots::class.java.classLoader),
        parcel.readParcelable(SkyScreenshots::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Swapping these writes without swapping the reads would decode each group as the wrong
        // type.
        parcel.writeParcelable(time, flags)
        parcel.writeParcelable(sky, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Screenshots> {
        override fun createFromParcel(parcel: Parcel): Screenshots {
            return Screenshots(parcel)
        }

        override fun newArray(size: Int): Array<Screenshots?> {
            return arrayOfNulls(size)
        }
    }
}
