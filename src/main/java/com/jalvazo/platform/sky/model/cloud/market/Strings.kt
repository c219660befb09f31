/*
 * Holds a description and a label mapped from JSON by Gson, and flattens them into a Parcel as two
 * consecutive strings.
 */
package com.jalvazo.platform.sky.model.cloud.market

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Strings(
    @field:SerializedName("description") val description: String,
    @field:SerializedName("label") val label: String
) : Parcelable {

    // Parcelling part
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Strings> {
        override fun createFromParcel(parcel: Parcel): Strings {
            // Reads in the same order writeToParcel wrote, description then label; the !! throws
            // if either string comes back null.
            return Strings(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Strings?> {
            return arrayOfNulls(size)
        }
    }
}
