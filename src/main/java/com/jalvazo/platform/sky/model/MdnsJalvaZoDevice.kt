/*
 * Holds the properties of a device found over mDNS and lets it pass between Android components as
 * a Parcelable. The parcel constructor and writeToParcel must keep the same field order. Strings
 * are written as they are, enums by name, booleans as 1 or 0 ints, and the port as a plain int.
 * Android calls the CREATOR companion to rebuild an instance, and it hands the parcel to that
 * constructor.
 */
package com.jalvazo.platform.sky.model

import android.os.Parcel
import android.os.Parcelable
import com.jalvazo.platform.sky.model.device.DeviceAccessMode
import com.jalvazo.platform.sky.model.device.DeviceBootMode
import com.jalvazo.platform.sky.model.device.WifiAccessMode

/**
 * wifiAccess is the only var, and it is a constructor property of a data class, so changing it
 * changes equals and hashCode.
 */
data class MdnsJalvaZoDevice(
    override val id: String,
    override val name: String,
    override val model: String,
    override val hardwareRevision: String,
    override val bootMode: DeviceBootMode,
    override val deviceId : String,
    override val softwareVersion : String,
    override val isFirmwareUpgradeRequired : Boolean,
    override val isFirmwareUpgrading : Boolean,
    override val deviceAddress: String,
    override val port: Int,
    val isOnline: Boolean,
    val isConfigured: Boolean,
    val isWifiConfigured: Boolean,
    val isInSyncWithCloud: Boolean,
    val isShapeRecognized: Boolean,
    var wifiAccess : WifiAccessMode,
    val deviceAccessMode : DeviceAccessMode,
    val ssid: String
) : BaseMdnsJalvaZoDevice(), Parcelable {
    /**
     * Reads the fields back in the exact order writeToParcel wrote them. A null string makes !!
     * throw, and an unknown enum name makes valueOf throw IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        DeviceBootMode.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        WifiAccessMode.valueOf(parcel.readString()!!),
        DeviceAccessMode.valueOf(parcel.readString()!!),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(model)
        parcel.writeString(hardwareRevision)
        // The name must match a DeviceBootMode constant when valueOf reads it back.
        parcel.writeString(bootMode.name)
        parcel.writeString(deviceId)
        parcel.writeString(softwareVersion)
        // The parcel constructor treats any nonzero int as true.
        parcel.writeInt(if(isFirmwareUpgradeRequired) 1 else 0)
        parcel.writeInt(if (isFirmwareUpgrading) 1 else 0)
        parcel.writeString(deviceAddress)
        parcel.writeInt(port)
        parcel.writeInt(if (isOnline) 1 else 0)
        parcel.writeInt(if (isConfigured) 1 else 0)
        parcel.writeInt(if (isWifiConfigured) 1 else 0)
        parcel.writeInt(if (isInSyncWithCloud) 1 else 0)
        parcel.writeInt(if (isShapeRecognized) 1 else 0)
        parcel.writeString(wifiAccess.name)
        parcel.writeString(deviceAccessMode.name)
        parcel.writeString(ssid)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MdnsJalvaZoDevice> {
        override fun createFromParcel(parcel: Parcel): MdnsJalvaZoDevice {
            return MdnsJalvaZoDevice(parcel)
        }

        /**
         * Returns only null slots, which are filled when a typed array is read.
         */
        override fun newArray(size: Int): Array<MdnsJalvaZoDevice?> {
            return arrayOfNulls(size)
        }
    }
}
