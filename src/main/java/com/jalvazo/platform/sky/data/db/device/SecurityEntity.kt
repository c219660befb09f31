/*
 * Wraps one DeviceAccessMode and parcels it as the enum constant's name, which the creator turns
 * back into the constant.
 */
package com.jalvazo.platform.sky.data.db.device

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalvazo.platform.sky.model.device.DeviceAccessMode

@Keep
data class SecurityEntity(
    val access: DeviceAccessMode
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing the name rather than the ordinal ties the parcel to the constant names, not to
        // their order.
        out.writeString(access.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SecurityEntity> = SecurityEntityCreator()
    }

    class SecurityEntityCreator : Parcelable.Creator<SecurityEntity> {
        override fun createFromParcel(parcel: Parcel): SecurityEntity {
            // valueOf throws IllegalArgumentException if no constant has that name, and !! throws
            // on a null string.
            val accessMode = DeviceAccessMode.valueOf(parcel.readString()!!)
            return SecurityEntity(access = accessMode)
        }

        override fun newArray(size: Int): Array<SecurityEntity?> {
            return arrayOfNulls(size)
        }
    }
}
