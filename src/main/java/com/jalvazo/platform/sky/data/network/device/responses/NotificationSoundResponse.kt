/*
 * Names a notification sound by a category and an id, read from JSON and parceled as two strings
 * written in that order.
 */
package com.jalvazo.platform.sky.data.network.device.responses

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.json.Content

@Keep
data class NotificationSoundResponse(
    @SerializedName("category") val category: String,
    @SerializedName("id") val id: String
) : Parcelable, Content {

    /**
     * Both reads use !!, so a null string in the parcel throws instead of making an object with a
     * null field.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) = with(dest) {
        writeString(category)
        writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationSoundResponse> = object : Parcelable.Creator<NotificationSoundResponse> {
            override fun createFromParcel(source: Parcel): NotificationSoundResponse = NotificationSoundResponse(source)
            override fun newArray(size: Int): Array<NotificationSoundResponse?> = arrayOfNulls(size)
        }
    }
}
