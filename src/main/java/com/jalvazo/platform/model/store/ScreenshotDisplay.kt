/*
 * Wraps a nullable array of image strings as a Parcelable value. The data-class equality, hash and
 * text are overridden to work on the array's contents. The parcel constructor and writeToParcel
 * form a pair that writes one array and reads it back, so they must change together.
 */
package com.jalvazo.platform.model.store

import android.os.Parcel
import android.os.Parcelable

data class ScreenshotDisplay (val original: Array<String>?) : Parcelable {
    /**
     * Reads the single array that writeToParcel writes; a null written array comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArray()
    ) {
    }

    // Compares array contents rather than references.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenshotDisplay) return false
        if (original != null) {
            if (other.original == null) return false
            if (!original.contentEquals(other.original)) return false
        } else if (other.original != null) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null array hashes to 0, which keeps hashCode consistent with equals, since equals
        // treats two null arrays as equal.
        return original?.contentHashCode() ?: 0
    }

    override fun toString(): String {
        // contentToString prints the elements, and prints "null" for a missing array.
        return "ScreenshotDisplay(original=" + original.contentToString() + ")"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringArray(original)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScreenshotDisplay> {
        override fun createFromParcel(parcel: Parcel): ScreenshotDisplay {
            return ScreenshotDisplay(parcel)
        }

        override fun newArray(size: Int): Array<ScreenshotDisplay?> {
            return arrayOfNulls(size)
        }
    }
}
