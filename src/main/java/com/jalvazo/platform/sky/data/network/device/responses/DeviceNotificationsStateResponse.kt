/*
 * Carries two flags for one device, whether notifications are enabled and whether it is connected,
 * read from JSON and parceled as two ints.
 */
package com.jalvazo.platform.sky.data.network.device.responses

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.json.Content

/**
 * Data class implementation to read notification enabling and connection state of a given device.
 */
@Keep
data class DeviceNotificationsStateResponse(
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("connected") val connected: Boolean) : Parcelable, Content {

    /**
     * Reads enabled and then connected, the order writeToParcel uses, and turns any nonzero int
     * into true.
     */
    constructor(source: Parcel) : this(
        source.readInt() != 0,
        source.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) = with(dest) {
        // For example, enabled true and connected false writes 1 and then 0.
        writeInt(if (enabled) 1 else 0)
        writeInt(if (connected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceNotificationsStateResponse> = object : Parcelable.Creator<DeviceNotificationsStateResponse> {
            override fun createFromParcel(source: Parcel): DeviceNotificationsStateResponse = DeviceNotificationsStateResponse(source)
            override fun newArray(size: Int): Array<DeviceNotificationsStateResponse?> = arrayOfNulls(size)
        }
    }
}
