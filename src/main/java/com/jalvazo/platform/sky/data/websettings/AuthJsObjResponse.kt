/*
 * Holds a token response mapped from JSON and lets it pass between Android components as a
 * Parcelable. writeToParcel and createFromParcel must handle the same four values in the same
 * order: access token, refresh token, expiry, type.
 */
package com.jalvazo.platform.sky.data.websettings

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AuthJsObjResponse(
    @SerializedName("access_token")
    var accessToken: String? = null,
    @SerializedName("refresh_token")
    val refreshToken: String? = null,
    @SerializedName("expires_in")
    val expiresInAsUnixEpoch: Long? = null,
    @SerializedName("token_type")
    val type: String? = null,
) : Parcelable {
    companion object {
        /**
         * Android finds CREATOR by reflection as a static field, which JvmField provides instead
         * of a getter.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AuthJsObjResponse> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<AuthJsObjResponse> {
        /**
         * Arguments are read in write order; a 0 flag gives a null expiry with no long read.
         */
        override fun createFromParcel(source: Parcel) = AuthJsObjResponse(
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readLong(),
            source.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<AuthJsObjResponse>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(accessToken)
            writeString(refreshToken)
            // A leading flag marks whether the nullable expiry follows
            if (expiresInAsUnixEpoch == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(expiresInAsUnixEpoch)
            }
            writeString(type)
        }
    }
}
