/*
 * Holds the notification state of each device keyed by a string, an optional notification sound
 * and a filtering flag, read from JSON by the serialized names and passed between Android
 * components as a Parcelable. The Parcel constructor must read in the order writeToParcel writes:
 * the device count, then each key followed by its device state, then a 0 or 1 marker and the sound
 * when the marker is 1, then the filtering flag as 0 or 1. Nested objects are written and read
 * through their own writeToParcel and CREATOR.
 */
package com.jalvazo.platform.sky.data.network.device.responses

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.json.Content
import java.util.LinkedHashMap

/**
 * data class to parse notifications via bluetooth related information in correct way
 */
@Keep
data class BluetoothNotificationsResponse(
    @SerializedName("devices") val devices: Map<String, DeviceNotificationsStateResponse>,
    @SerializedName("sound") val sound: NotificationSoundResponse?,
    @SerializedName("support_filtering") val supportsFiltering: Boolean
) : Content, Parcelable {

    // Map keys are taken from the parcel as they are, without a null check.
    @Suppress("UNCHECKED_CAST")
    constructor(source: Parcel) : this(
        source.readInt().let { size ->
            LinkedHashMap<String?, DeviceNotificationsStateResponse>(size).apply {
                (0 until size).forEach {
                    // Each value is read right after its key, as the write loop puts it, and the
                    // LinkedHashMap keeps the pairs in written order.
                    put(source.readString(), DeviceNotificationsStateResponse.CREATOR.createFromParcel(source))
                }
            } as Map<String, DeviceNotificationsStateResponse>
        },
        if (source.readInt() == 0) null else NotificationSoundResponse.CREATOR.createFromParcel(source),
        source.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) = with(dest) {
        // The count comes first so the reader knows how many key and state pairs follow.
        writeInt(devices.size)
        for ((key , value) in devices) {
            writeString(key)
            value.writeToParcel(this, flags)
        }
        // A null sound writes only the marker 0, so the reader sees 0 and reads no sound fields.
        if (null == sound) {
            writeInt(0)
        } else {
            writeInt(1)
            sound.writeToParcel(this, flags)
        }
        // The flag comes last, and the reader turns any nonzero int back into true.
        writeInt(if (supportsFiltering) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BluetoothNotificationsResponse> = object : Parcelable.Creator<BluetoothNotificationsResponse> {
            override fun createFromParcel(source: Parcel): BluetoothNotificationsResponse = BluetoothNotificationsResponse(source)
            override fun newArray(size: Int): Array<BluetoothNotificationsResponse?> = arrayOfNulls(size)
        }
    }


}
