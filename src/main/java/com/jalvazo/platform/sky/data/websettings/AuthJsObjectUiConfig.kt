/*
 * Carries the text and image reference for an authorization UI. Gson maps it from JSON, and it is
 * parceled as two nullable strings in a fixed order. AuthJsObjectParams embeds it behind its own
 * presence flag, so the read and write order here is part of that outer layout.
 */
package com.jalvazo.platform.sky.data.websettings

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AuthJsObjectUiConfig(
    @SerializedName("button_image")
    val buttonImage: String? = null,
    @SerializedName("auth_title")
    val authTitle: String? = null,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(buttonImage)
        out.writeString(authTitle)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()

        class ParcelCreator : Parcelable.Creator<AuthJsObjectUiConfig> {

            // Named arguments are evaluated in source order, so buttonImage is read before
            // authTitle, matching writeToParcel.
            override fun createFromParcel(parcel: Parcel) = AuthJsObjectUiConfig(
                buttonImage = parcel.readString(),
                authTitle = parcel.readString(),
            )

            override fun newArray(size: Int): Array<AuthJsObjectUiConfig?> = arrayOfNulls(size)
        }
    }
}
