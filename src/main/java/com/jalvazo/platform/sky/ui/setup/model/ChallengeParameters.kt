/*
 * Holds a challenge timeout and its color list and passes them as a Parcelable. writeToParcel
 * writes the int and then the list, and Creator reads them back in that same order, so both sides
 * must change together.
 */
package com.jalvazo.platform.sky.ui.setup.model

import android.os.Parcel
import android.os.Parcelable

data class ChallengeParameters(var timeout: Int = Int.MIN_VALUE, val colors: List<String> = emptyList()) : Parcelable {
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(timeout)
        parcel.writeStringList(colors)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChallengeParameters> {
        override fun createFromParcel(parcel: Parcel): ChallengeParameters {
            // The !! holds for parcels this class writes, because colors is never null.
            return ChallengeParameters(parcel.readInt(), parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<ChallengeParameters?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChallengeParameters> = Creator()
    }

}
