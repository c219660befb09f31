package users

import com.jalvazo.platform.sky.data.network.device.users.DeviceUserResource
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface DeviceUserApi {
    @POST("api/v1/user")
    suspend fun createUser(@Query("group") group: String): DeviceUserResponse

    /**
     * The name in the Path annotation must stay equal to the {uuid} placeholder in the path.
     */
    @DELETE("api/v1/user/{uuid}")
    suspend fun deleteUser(@Path("uuid") uuid: String)

    @GET("api/v1/user")
    suspend fun getUsers(): List<DeviceUserResource>
}
