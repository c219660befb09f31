/*
 * Action entry with an index, title and icon, read from JSON by Gson keys and passed between
 * components as a Parcelable.
 */
package com.jalvazo.platform.sky.data.db.apps

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DeviceAppActionEntity(
    @SerializedName("index")
    var index: Int = 0,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("icon")
    val icon: String? = null

): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(index)
        writeString(title)
        writeString(icon)
    }

    class ActionEntityCreator : Parcelable.Creator<DeviceAppActionEntity> {
        override fun createFromParcel(parcel: Parcel): DeviceAppActionEntity {
            // Kotlin evaluates arguments left to right, so these reads follow the write order
            // index, title, icon; a null title or icon comes back as null.
            return DeviceAppActionEntity(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<DeviceAppActionEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceAppActionEntity> = ActionEntityCreator()
    }

}
