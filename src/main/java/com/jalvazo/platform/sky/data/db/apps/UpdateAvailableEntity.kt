/*
 * Carries a version name and a numeric version code, which are parcelled as one string followed by
 * one int.
 */
package com.jalvazo.platform.sky.data.db.apps

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UpdateAvailableEntity (
    var version: String,
    var versionCode: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(version)
        out.writeInt(versionCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateAvailableEntity> = UpdateAvailableEntityCreator()
    }

    class UpdateAvailableEntityCreator : Parcelable.Creator<UpdateAvailableEntity> {
        override fun createFromParcel(parcel: Parcel): UpdateAvailableEntity {
            // Reads in the order writeToParcel wrote, and the !! makes a null string in the parcel
            // throw instead of building an entity without a version.
            return UpdateAvailableEntity(version = parcel.readString()!!, versionCode = parcel.readInt())
        }

        override fun newArray(size: Int): Array<UpdateAvailableEntity?> {
            return arrayOfNulls(size)
        }
    }

}
