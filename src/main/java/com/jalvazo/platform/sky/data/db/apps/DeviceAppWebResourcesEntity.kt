/*
 * Holds a single nullable index string and writes it as the only value in a Parcel; with no
 * @SerializedName, Gson matches it by field name.
 */
package com.jalvazo.platform.sky.data.db.apps

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DeviceAppWebResourcesEntity(

    var index: String? = null

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(index)
    }

    class WebResourcesEntityCreator : Parcelable.Creator<DeviceAppWebResourcesEntity> {
        override fun createFromParcel(parcel: Parcel): DeviceAppWebResourcesEntity {
            // A null index written by writeString comes back as null, so no !! is needed here.
            return DeviceAppWebResourcesEntity(parcel.readString())
        }

        override fun newArray(size: Int): Array<DeviceAppWebResourcesEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceAppWebResourcesEntity> = WebResourcesEntityCreator()
    }
}
