/*
 * Carries an optional list of color strings, filled by Gson from the JSON key "colors", and passes
 * it between Android components as a Parcelable. A null list is written as null and read back as
 * null.
 */
package com.jalvazo.platform.sky.ui.setup.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ChallengeOptions(
    @field:SerializedName("colors")
    val colors: MutableList<String>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(colors)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChallengeOptions> {
        override fun createFromParcel(parcel: Parcel): ChallengeOptions {
            return ChallengeOptions(parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<ChallengeOptions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChallengeOptions> = Creator()
    }
}
