/*
 * Describes one subscription plan mapped from JSON by Gson and stores it in a Parcel as strings
 * around a single int. MarketPlus writes and reads each plan through these methods, so the field
 * order here also fixes its parcel layout.
 */
package com.jalvazo.platform.sky.model.cloud.market

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class SubscriptionPlan(
    @field:SerializedName("color") val color: String,
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("name_html") val nameHtml: String,
    @field:SerializedName("type") val type: String
) : Parcelable {

    // Parcelling part
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(nameHtml)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionPlan> {
        override fun createFromParcel(parcel: Parcel): SubscriptionPlan {
            // Reads fields in the exact written order of color, id, name, nameHtml and type; any
            // reordering would assign values to the wrong fields, and a null string throws through
            // !!.
            return SubscriptionPlan(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SubscriptionPlan?> {
            return arrayOfNulls(size)
        }
    }
}
