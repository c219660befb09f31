/*
 * Describes an available update as a version name and an optional numeric version code. Gson reads
 * it from JSON, and components pass it between each other as a Parcelable. The code is written
 * behind a presence flag so that null survives the round trip, while the default stays 0.
 */
package com.jalvazo.platform.sky.data.network.device.apps

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UpdateAvailableBody(
    @field:SerializedName("version")
    var version: String? = null,

    @field:SerializedName("version_code")
    var versionCode: Int? = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(version)
            // Copied to a local so the null check and the write see the same value of this mutable
            // property.
            val code = versionCode
            if (code == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(code)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<UpdateAvailableBody> {
        override fun createFromParcel(parcel: Parcel): UpdateAvailableBody {
            val version: String? = parcel.readString()
            // A flag of 0 means the code was null; otherwise the next int is the code. A code of 0
            // is therefore written as 1, 0 and comes back as 0, not null.
            val versionCode: Int? =
                if (parcel.readInt() == 0) null else parcel.readInt()

            return UpdateAvailableBody(
                version,
                versionCode
            )
        }

        override fun newArray(size: Int): Array<UpdateAvailableBody?> {
            return arrayOfNulls(size)
        }
    }
}
