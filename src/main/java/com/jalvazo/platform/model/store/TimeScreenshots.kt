/*
 * Holds two optional string arrays and carries them through a Parcel. Kotlin data classes compare
 * array properties by reference, so equals and hashCode are overridden to work on contents, and
 * the Parcel constructor reads the arrays back in the order writeToParcel writes them.
 */
package com.jalvazo.platform.model.store

import android.os.Parcel
import android.os.Parcelable
import java.util.Arrays

data class TimeScreenshots(
    val original: Array<String>?,
    val large: Array<String>?) : Parcelable {

    /**
     * createStringArray gives null when a null array was written, so both properties keep their
     * nullness across the parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArray(),
        parcel.createStringArray()) {
    }

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeScreenshots) return false

        if (original != null) {
            if (other.original == null) return false
            if (!Arrays.equals(original, other.original)) return false
        } else if (other.original != null) return false

        if (large != null) {
            if (other.large == null) return false
            if (!Arrays.equals(large, other.large)) return false
        } else if (other.large != null) return false

        return true
    }

    override fun hashCode(): Int {
        // A null array counts as 0 and the two content hashes are combined with 31, so equal
        // contents give equal hashes.
        var result = original?.let { Arrays.hashCode(it) } ?: 0
        result = 31 * result + (large?.let { Arrays.hashCode(it) } ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringArray(original)
        parcel.writeStringArray(large)
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Naming the companion CREATOR exposes it as the static field Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<TimeScreenshots> {
        override fun createFromParcel(parcel: Parcel): TimeScreenshots {
            return TimeScreenshots(parcel)
        }

        override fun newArray(size: Int): Array<TimeScreenshots?> {
            return arrayOfNulls(size)
        }
    }
}
