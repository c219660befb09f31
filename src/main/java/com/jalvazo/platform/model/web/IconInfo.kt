/*
 * Icon metadata that Gson fills from JSON keys and that can be passed through a Parcel, where
 * writeToParcel and Creator must use the same field order: id, author, name, url, type.
 */
package com.jalvazo.platform.model.web

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import app.json.Content

data class IconInfo(

    @SerializedName("id")
    override var id: Long = 0,

    @SerializedName("author")
    override var author: String? = null,

    @SerializedName("name")
    override var name: String,

    @SerializedName("url")
    override var url: String,

    @SerializedName("type")
    override var type: String? = null,

    ) : Parcelable, BaseIconInfo, Content {

    /**
     * A null type gives false, since the string literal sits on the left of ==.
     */
    val isAnimation: Boolean get() = "animation" == type

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(author)
        writeString(name)
        writeString(url)
        writeString(type)
    }

    class Creator : Parcelable.Creator<IconInfo> {
        override fun createFromParcel(parcel: Parcel): IconInfo {
            // Name and url are non-null, so the !! on their reads throws if the parcel holds null
            // at those positions.
            return IconInfo(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString())
        }

        override fun newArray(size: Int): Array<IconInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IconInfo> = Creator()
    }
}
