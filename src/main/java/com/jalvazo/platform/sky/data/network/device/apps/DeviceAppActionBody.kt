/*
 * Holds one action entry with a position index, a title and an icon. Gson maps it to and from JSON
 * through the SerializedName keys, and Android components pass it as a Parcelable. writeToParcel
 * and createFromParcel must keep the same field order: index as an int, then title, then icon.
 */
package com.jalvazo.platform.sky.data.network.device.apps

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DeviceAppActionBody(
    @field:SerializedName("index")
    var index: Int = 0,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("icon")
    val icon: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index)
        dest.writeString(title)
        dest.writeString(icon)
    }

    companion object CREATOR : Parcelable.Creator<DeviceAppActionBody> {
        override fun createFromParcel(parcel: Parcel): DeviceAppActionBody {
            // Arguments are read positionally in the order writeToParcel wrote them, so swapping
            // two reads would silently swap title and icon.
            return DeviceAppActionBody(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DeviceAppActionBody?> {
            return arrayOfNulls(size)
        }
    }
}
