/*
 * A Parcelable data holder for an auth message, with five nullable strings and two optional nested
 * objects, whose fields Gson maps to the JSON names given in the annotations. writeToParcel writes
 * the five strings in declaration order. It then writes each nested object as an int flag (0 for
 * null, 1 for present), followed by that object's own parcel data only when the flag is 1.
 * createFromParcel reads everything back in exactly that order, so any field added or reordered
 * must change both methods together.
 */
package com.jalvazo.platform.sky.data.websettings

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AuthJsObject(
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("modal_id") val modalId: String? = null,
    @field:SerializedName("display_name") val displayName: String? = null,
    @field:SerializedName("state") val state: String? = null,
    @field:SerializedName("auth_id") val authId: String? = null,
    @field:SerializedName("auth_obj") val authObjParams: AuthJsObjectParams? = null,
    @field:SerializedName("auth_responce") val authResponseObj: AuthJsObjResponse? = null
) : Parcelable {

    class AuthJsObjectCreator : Parcelable.Creator<AuthJsObject> {
        override fun createFromParcel(parcel: Parcel): AuthJsObject {
            return AuthJsObject(
                type = parcel.readString(),
                modalId = parcel.readString(),
                displayName = parcel.readString(),
                state = parcel.readString(),
                authId = parcel.readString(),
                authObjParams = if (parcel.readInt() == 0) null else AuthJsObjectParams.CREATOR.createFromParcel(parcel),
                authResponseObj = if (parcel.readInt() == 0) null else AuthJsObjResponse.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AuthJsObject?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthJsObject> = AuthJsObjectCreator()
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(modalId)
        parcel.writeString(displayName)
        parcel.writeString(state)
        parcel.writeString(authId)
        // The flag lets the reader tell a null object from a present one; without it every later
        // read would be misaligned.
        if (authObjParams == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its fields inline with no type header, so the reader must
            // call that type's CREATOR directly.
            authObjParams.writeToParcel(parcel, flags)
        }
        if (authResponseObj == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            authResponseObj.writeToParcel(parcel, flags)
        }
    }
}
