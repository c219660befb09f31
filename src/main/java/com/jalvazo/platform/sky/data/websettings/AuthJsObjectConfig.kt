/*
 * A Parcelable holder for four boolean options whose fields Gson maps to the JSON names given in
 * the annotations. In a Kotlin constructor call, omitted options default to false, true, true and
 * false. writeToParcel stores each option as an int, 1 for true and 0 for false, in declaration
 * order. createFromParcel reads the four ints back in that same order.
 */
package com.jalvazo.platform.sky.data.websettings

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AuthJsObjectConfig(
    @field:SerializedName("use_client_key_instead_of_client_id") val isUseClientKeyInsteadOfClientId: Boolean = false,
    @field:SerializedName("use_redirect_uri_on_token_retrieval") val isUseRedirectUriOnTokenRetrieval: Boolean = true,
    @field:SerializedName("send_access_token_req_auth_in_body") val isSendAccessTokenReqAuthInBody: Boolean = true,
    @field:SerializedName("send_access_token_req_auth_in_header") val isSendAccessTokenReqAuthInHeader: Boolean = false
) : Parcelable {

    class AuthJsObjectConfigCreator : Parcelable.Creator<AuthJsObjectConfig> {
        override fun createFromParcel(parcel: Parcel): AuthJsObjectConfig {
            return AuthJsObjectConfig(
                isUseClientKeyInsteadOfClientId = parcel.readInt() != 0,
                isUseRedirectUriOnTokenRetrieval = parcel.readInt() != 0,
                isSendAccessTokenReqAuthInBody = parcel.readInt() != 0,
                isSendAccessTokenReqAuthInHeader = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AuthJsObjectConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthJsObjectConfig> = AuthJsObjectConfigCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel stores no field names, so these four writes must stay in the same order as
        // the reads in createFromParcel.
        parcel.writeInt(if (isUseClientKeyInsteadOfClientId) 1 else 0)
        parcel.writeInt(if (isUseRedirectUriOnTokenRetrieval) 1 else 0)
        parcel.writeInt(if (isSendAccessTokenReqAuthInBody) 1 else 0)
        parcel.writeInt(if (isSendAccessTokenReqAuthInHeader) 1 else 0)
    }
}
