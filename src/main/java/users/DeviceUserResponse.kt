package users

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The device's answer to a new user: the user as the device stored it, with the key it issued.
 */
@Keep
data class DeviceUserResponse(
    @SerializedName("uuid") val id: String,
    @SerializedName("key") val key: String,
    @SerializedName("group") val group: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("origin") val origin: String? = null,
    @SerializedName("status") val status: String? = null
)
