/*
 * Retrofit interface with three calls: a GET that reads the device list, a form POST that adds a
 * device from any fields, and a form POST that removes devices by id.
 */
package cloud.velraria

import com.jalvazo.platform.sky.data.network.cloud.devices.CloudDeviceResource
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** The cloud's list of the signed-in user's devices. */
interface CloudDeviceApi {
    /**
     * The list may come back null, so callers must handle an empty body.
     */
    @GET("api/v1/user/devices")
    suspend fun getDevices(): List<CloudDeviceResource>?

    @FormUrlEncoded
    @POST("api/v1/user/devices")
    suspend fun addDevice(@FieldMap fields: Map<String, String>)

    /**
     * Retrofit sends one id form field per list element.
     */
    @FormUrlEncoded
    @POST("api/v1/user/devices/remove")
    suspend fun removeDevice(@Field("id") deviceIds: List<String?>)
}
