/*
 * Carries a network device's ip, login, id and product code, builds its base URL, and passes
 * through Android Parcels. Fields are parceled in one fixed order, and the companion builds
 * instances from a JalvaZoDevice or as a guest setup default.
 */
package com.jalvazo.platform.sky.model

import app.network.Endpoints
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DtoNetworkDevice(
    val ip: String,
    val username: String,
    val password: String = "",
    val id: String = "",
    val productCode: String,
) : Parcelable {

    fun baseUrl(https: Boolean = true, port: Int? = null): String {
        return "${if (https) "https://" else "http://"}$ip${if (port == null) "" else ":$port"}/"
    }

    override fun describeContents(): Int = 0

    /**
     * This write order must match the argument order read back in createFromParcel, or values land
     * in the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ip)
        dest.writeString(username)
        dest.writeString(password)
        dest.writeString(id)
        dest.writeString(productCode)
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<DtoNetworkDevice> {
            override fun createFromParcel(source: Parcel) = DtoNetworkDevice(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
            )

            override fun newArray(size: Int): Array<DtoNetworkDevice?> = arrayOfNulls(size)
        }

        fun toDto(jalvaZoDevice: JalvaZoDevice): DtoNetworkDevice = jalvaZoDevice.toDtoNetworkDevice()
        fun createEmptyDto(ip: String = Endpoints.of("setup.host", "172.18.17.1")): DtoNetworkDevice = DtoNetworkDevice(
            ip = ip,
            username = "guest",
            password = "",
            id = "",
            productCode  = "sa5"
        )
    }
}
